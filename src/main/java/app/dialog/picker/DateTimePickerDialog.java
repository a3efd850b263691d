/*
 * Bottom-anchored, full-width dialog with five wheels for year, month, day, hour and minute, plus
 * an optional surname field and gender radio group. The constructor fills the label lists from the
 * current GMT+8 time before bindViews attaches them to the wheels and preselects the current
 * moment. The year and month wheel listeners call back into refreshDays to rebuild the day list,
 * and the gender listener writes the gender field. ConfirmClickListener reads and writes the
 * surname through the static accessors. Callers register their confirm handler with
 * setOnConfirmListener, may preset values with setDateTime, and read the choice with
 * getResultText.
 */
package app.dialog.picker;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.CommonUtils;

import com.nn17.fatemaster.R;
import com.wx.wheelview.widget.WheelView;

import wheel.adapter.TextWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Dialog for picking date and time
 */

public class DateTimePickerDialog extends Dialog {

    public TextView okButton;
    public TextView cancelButton;
    public TextView surnameLabel;

    public TextView genderLabel;

    public EditText surnameEdit;


    public WheelView yearWheel;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView hourWheel;
    public WheelView minuteWheel;

    public RadioGroup genderGroup;

    /**
     * Label lists fed to the wheels, such as 1990年, 05月, 07日, 13时 and 05分; the parsers strip the
     * unit suffix again.
     */
    public List<String> years = new ArrayList<>();
    public List<String> months = new ArrayList<>();
    public List<String> days = new ArrayList<>();
    public List<String> hours = new ArrayList<>();
    public List<String> minutes = new ArrayList<>();

    /**
     * currentMonth starts 0-based, as Calendar returns it (0 = January), and fillDays adds 1 before
     * passing it to daysInMonth. setDateTime stores the caller's 1-based month.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    public int currentHour;
    public int currentMinute;
    /**
     * Set only by refreshDays, from the wheels' current labels.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    /**
     * Position of the current year in years; it stays 0 (1900) when the year falls outside the
     * list.
     */
    public int yearIndex = 0;

    /**
     * 0 for the rnNan button and 1 otherwise; getResultText maps it to the nan or nv string.
     */
    public int gender = 0;
    public boolean showGender = false;
    public String surname = "";

    public Context context;

    /**
     * Same as the three-argument constructor with an empty surname and the gender controls hidden.
     */
    public DateTimePickerDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tiaojian_picker, null);
        this.setContentView(view);
        // initData must run before bindViews, which hands the filled lists and yearIndex to the
        // wheels.
        initData();
        bindViews(view);
    }

    /**
     * 加载数据
     */
    private void initData() {
        initCurrentTime();
        fillYears();
        fillMonths();
        fillDays();
        fillHours();
        fillMinutes();
    }

    public DateTimePickerDialog(@NonNull Context context, String surname, boolean showGender) {
        super(context);
        this.context = context;
        this.surname = surname;
        this.showGender = showGender;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tiaojian_picker, null);
        this.setContentView(view);
        initData();
        bindViews(view);
    }




    /**
     * Presets the wheels from 1-based values. For example, (2024, 2, 29, 8, 5, 0) rebuilds days
     * with 29 entries, then selects 2024年, 02月, 29日, 08时, 05分 and the rnNan button. A value with
     * no matching label leaves that wheel where it was, and any gender other than 0 checks rnNv.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute, int gender) {
        this.currentYear = year;
        this.currentMonth = month;

        // Days are rebuilt first so that the day label searched below exists for this month.
        int dayNum = daysInMonth(currentYear, currentMonth);
        days.clear();
        for (int d = 1; d <= dayNum; d++) {
            days.add(String.format("%02d", d) + "日");
        }
        dayWheel.setWheelData(days);

        for (int i = 0; i < years.size(); i++) {
            String s = years.get(i);
            String y = year + "年";
            if(y.equals(s)){
                yearWheel.setSelection(i);
            }
        }

        for (int i = 0; i < months.size(); i++) {
            String s = months.get(i);
            // Padding to two digits reproduces the %02d labels, so 5 becomes 05月.
            String m = (month >= 10 ? "" : "0") + month + "月";
            if(m.equals(s)){
                monthWheel.setSelection(i);
            }
        }
        for (int i = 0; i < days.size(); i++) {
            String s = days.get(i);
            String d = (day >= 10 ? "" : "0") + day + "日";
            if(d.equals(s)){
                dayWheel.setSelection(i);
            }
        }
        for (int i = 0; i < hours.size(); i++) {
            String s = hours.get(i);
            String h = (hour >= 10 ? "" : "0") + hour + "时";
            if(h.equals(s)){
                hourWheel.setSelection(i);
            }
        }
        for (int i = 0; i < minutes.size(); i++) {
            String s = minutes.get(i);
            String m = (minute >= 10 ? "" : "0") + minute + "分";
            if(m.equals(s)){
                minuteWheel.setSelection(i);
            }
        }
        // Checking a different button fires GenderCheckListener, which updates the gender field.
        if(gender == 0){
            genderGroup.check(R.id.rnNan);
        }else{
            genderGroup.check(R.id.rnNv);
        }
    }

    private void initCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        // Fields are read in GMT+8 whatever the device's zone, so near midnight the preselected
        // day can differ from the local one.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH); //0-based value !!!
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
    }

    private void fillYears() {
        // 129 entries cover 1900 through 2028.
        for (int i = 0; i < 129; i++) {
            int y = 1900 + i;
            if (currentYear == y) {
                yearIndex = i;
            }
            years.add(y + "年");
        }

    }

    private void fillMonths() {
        for (int i = 1; i <= 12; i++) {
            months.add(String.format("%02d", i) + "月");
        }
    }

    private void fillDays() {
        // currentMonth is still Calendar's 0-based month here, so March (2) asks for
        // daysInMonth(year, 3).
        int dayNum = daysInMonth(currentYear, currentMonth + 1);
        for (int d = 1; d <= dayNum; d++) {
            days.add(String.format("%02d", d) + "日");
        }
    }

    private void fillHours() {
        for (int i = 0; i < 24; i++) {
            hours.add(String.format("%02d", i) + "时");
        }
    }

    private void fillMinutes() {
        for (int i = 0; i < 60; i++) {
            minutes.add(String.format("%02d", i) + "分");
        }
    }

    private void bindViews(View dialogView) {
        genderGroup = dialogView.findViewById(R.id.rgXingbie);
        cancelButton = dialogView.findViewById(R.id.tv_dialog_cancel);
        okButton = dialogView.findViewById(R.id.tv_dialog_ok);
        surnameLabel = dialogView.findViewById(R.id.tvshuruxingshi);
        genderLabel = dialogView.findViewById(R.id.tvxuanzexingbie);
        surnameEdit = dialogView.findViewById(R.id.edXing);

        yearWheel = dialogView.findViewById(R.id.wv_year);
        monthWheel = dialogView.findViewById(R.id.wv_month);
        dayWheel = dialogView.findViewById(R.id.wv_day);
        hourWheel = dialogView.findViewById(R.id.wv_hour);
        minuteWheel = dialogView.findViewById(R.id.wv_minute);




        cancelButton.setOnClickListener(new CancelClickListener(this));


        // The window is pinned to the bottom and sized to the display width and its content's
        // height.
        Window win = this.getWindow();

        win.setGravity(Gravity.BOTTOM);

        win.setLayout(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        yearWheel.setWheelAdapter(new TextWheelAdapter(context));
        yearWheel.setSkin(WheelView.Skin.Holo);
        yearWheel.setWheelData(years);
        yearWheel.setSelection(yearIndex);
        yearWheel.setVisibility(View.VISIBLE);
        yearWheel.setOnWheelItemSelectedListener(new YearWheelListener(this));

        monthWheel.setWheelAdapter(new TextWheelAdapter(context));
        monthWheel.setSkin(WheelView.Skin.Holo);
        monthWheel.setWheelData(months);
        // The list index equals the 0-based month, since index 0 holds 01月.
        monthWheel.setSelection(currentMonth);
        monthWheel.setVisibility(View.VISIBLE);
        monthWheel.setOnWheelItemSelectedListener(new MonthWheelListener(this));

        dayWheel.setWheelAdapter(new TextWheelAdapter(context));
        dayWheel.setSkin(WheelView.Skin.Holo);
        dayWheel.setWheelData(days);
        // Day d sits at index d - 1. The hour and minute lists start at 00, so their values are
        // their indices.
        dayWheel.setSelection(currentDay - 1);
        dayWheel.setVisibility(View.VISIBLE);

        hourWheel.setWheelAdapter(new TextWheelAdapter(context));
        hourWheel.setSkin(WheelView.Skin.Holo);
        // Hours and minutes wrap around; years, months and days do not.
        hourWheel.setLoop(true);
        hourWheel.setWheelData(hours);
        hourWheel.setSelection(currentHour);
        hourWheel.setVisibility(View.VISIBLE);

        minuteWheel.setWheelAdapter(new TextWheelAdapter(context));
        minuteWheel.setSkin(WheelView.Skin.Holo);
        minuteWheel.setLoop(true);
        minuteWheel.setWheelData(minutes);
        minuteWheel.setSelection(currentMinute);
        minuteWheel.setVisibility(View.VISIBLE);

        genderGroup = dialogView.findViewById(R.id.rgXingbie);
        genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

        // The surname input is shown only when no surname was supplied.
        if(!!TextUtils.isEmpty(surname)){
            surnameLabel.setVisibility(View.VISIBLE);
            surnameEdit.setVisibility(View.VISIBLE);
        } else{
            surnameLabel.setVisibility(View.GONE);
            surnameEdit.setVisibility(View.GONE);
        }

        if(showGender){
            genderLabel.setVisibility(View.VISIBLE);
            genderGroup.setVisibility(View.VISIBLE);
        }else {
            genderLabel.setVisibility(View.GONE);
            genderGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Takes a 1-based month, for example daysInMonth(2024, 2) returns 29 and daysInMonth(1900, 2)
     * returns 28.
     */
    private int daysInMonth(int year, int month) {
        return CommonUtils.daysInMonth(year, month);
    }

    /**
     * The OK button gets its listener only here, and the caller's listener runs only once
     * ConfirmClickListener has a non-empty surname.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        okButton.setOnClickListener(new ConfirmClickListener(this,listener));
    }

    /**
     * Entry point for the year and month wheel listeners.
     */
    public static void onYearMonthChanged(DateTimePickerDialog dialog) {
        dialog.refreshDays();
    }

    /**
     * Parses the selected labels, for example 2024年 and 02月 give 2024 and 2. It then refills days
     * with 29 entries and hands the same list back to the day wheel.
     */
    private void refreshDays() {
        selectedYear = Integer.parseInt(yearWheel.getSelectionItem().toString().replace("年", ""));
        selectedMonth = Integer.parseInt(monthWheel.getSelectionItem().toString().replace("月", ""));
        int dayNum = daysInMonth(selectedYear, selectedMonth);
        days.clear();
        for (int d = 1; d <= dayNum; d++) {
            days.add(String.format("%02d", d) + "日");
        }
        dayWheel.setWheelData(days);
    }

    /**
     * Static accessors used by the listener classes; the setters return the value they assign.
     */
    public static String setSurname(DateTimePickerDialog dialog, String surname) {
        return dialog.surname = surname;
    }

    public static String getSurname(DateTimePickerDialog dialog) {
        return dialog.surname;
    }

    public static int setGender(DateTimePickerDialog dialog, int gender) {
        return dialog.gender = gender;
    }

    public static EditText getSurnameEdit(DateTimePickerDialog dialog) {
        return dialog.surnameEdit;
    }

    /**
     * Joins the selections as year-month-day hour:minute, then the CommonUtils.chineseHour label,
     * the gender string and the surname, separated by spaces. For example, 1990年, 05月, 07日, 13时
     * and 05分 give 1990-05-07 13:05 followed by chineseHour(13).
     */
    public String getResultText() {

        String year = yearWheel.getSelectionItem().toString().replace("年", "");
        String month = monthWheel.getSelectionItem().toString().replace("月", "");
        String day = dayWheel.getSelectionItem().toString().replace("日", "");
        String birthHour = hourWheel.getSelectionItem().toString().replace("时", "");
        String minute = minuteWheel.getSelectionItem().toString().replace("分", "");

        // Padded text such as 08 parses as 8.
        int birthHourInt = Integer.valueOf(birthHour).intValue();
        return year + "-" + month + "-" + day + " " + birthHour + ":" + minute + " " + CommonUtils.chineseHour(birthHourInt) + " " + (gender == 0 ? getContext().getString(R.string.nan) : getContext().getString(R.string.nv)) +  " " + surname;
    }









}
