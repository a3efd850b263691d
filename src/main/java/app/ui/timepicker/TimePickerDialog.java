/*
 * Builds a bottom-anchored, full-width dialog of five wheels (year, month, day, hour, minute)
 * whose rows are suffixed labels such as "2024年" or "05分". The constructor fills the label lists
 * and the current date fields first, then wires the wheels to them. The year and month listeners
 * call refreshDays, which parses the selected labels back to numbers and refills the shared days
 * list so its length fits the month. getSelectedTime later strips the suffixes again to build a
 * text result, and setDate moves the wheels by matching labels.
 */
package app.ui.timepicker;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.util.CommonUtils;

import com.nn17.fatemaster.R;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import wheel.adapter.TextWheelAdapter;

public class TimePickerDialog extends Dialog {

	public Context context;
	public TextView cancelText;
	public TextView confirmText;
	public WheelView yearWheel;
	public WheelView monthWheel;
	public WheelView dayWheel;
	public WheelView hourWheel;
	public WheelView minuteWheel;
	public List<String> years = new ArrayList<>();
	public List<String> months = new ArrayList<>();
	/**
	 * Shared with dayWheel and refilled in place by setDate and updateDays.
	 */
	public List<String> days = new ArrayList<>();
	public List<String> hours = new ArrayList<>();
	public List<String> minutes = new ArrayList<>();
	public int currentYear;
	/**
	 * initDateTime stores Calendar's 0-based month here, so the value doubles as the month wheel's
	 * row index.
	 */
	public int currentMonth;
	public int currentDay;
	public int currentHour;
	public int currentMinute;
	public int selectedYear = 0;
	public int selectedMonth = 0;
	/**
	 * Row of the current year in years; it stays 0 when the current year is outside the list.
	 */
	public int yearIndex = 0;

	public TimePickerDialog(@NonNull Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null);
		setContentView(view);
		// initData must run first, because initViews hands these lists, yearIndex and the current
		// fields to the wheels.
		initData();
		initViews(view);
	}

	private void initViews(View view) {

		cancelText = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		confirmText = (TextView) view.findViewById(R.id.tv_dialog_ok);
		yearWheel = (WheelView) view.findViewById(R.id.wv_year);
		monthWheel = (WheelView) view.findViewById(R.id.wv_month);
		dayWheel = (WheelView) view.findViewById(R.id.wv_day);
		hourWheel = (WheelView) view.findViewById(R.id.wv_hour);
		minuteWheel = (WheelView) view.findViewById(R.id.wv_minute);

		cancelText.setOnClickListener(new CancelClickListener(this));

		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

		yearWheel.setWheelAdapter(new TextWheelAdapter(context));
		yearWheel.setSkin(WheelView.Skin.Holo);
		yearWheel.setWheelData(years);
		yearWheel.setSelection(yearIndex);
		yearWheel.setVisibility(View.VISIBLE);
		yearWheel.setOnWheelItemSelectedListener(new YearWheelListener(this ));
		monthWheel.setWheelAdapter(new TextWheelAdapter(context));
		monthWheel.setSkin(WheelView.Skin.Holo);
		monthWheel.setWheelData(months);
		monthWheel.setSelection(currentMonth);
		monthWheel.setVisibility(View.VISIBLE);
		monthWheel.setOnWheelItemSelectedListener(new MonthWheelListener(this));
		dayWheel.setWheelAdapter(new TextWheelAdapter(context));
		dayWheel.setSkin(WheelView.Skin.Holo);
		dayWheel.setWheelData(days);
		// Day labels start at 01, so day N sits at row N - 1.
		dayWheel.setSelection(currentDay - 1);
		dayWheel.setVisibility(View.VISIBLE);
		hourWheel.setWheelAdapter(new TextWheelAdapter(context));
		hourWheel.setSkin(WheelView.Skin.Holo);
		// The hour and minute wheels wrap around; the year, month and day wheels do not.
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
	}

	/**
	 * Expects a 1-based month and can only be used after construction, since it drives the wheels.
	 * Example: setDate(2024, 2, 29, 9, 5) rebuilds 29 day rows, then selects the rows labelled
	 * 2024年, 02月, 29日, 09时 and 05分; a value with no matching label leaves that wheel where it was.
	 */
	public void setDate(int year,int month,int day,int hour,int minute){
		currentYear = year;
		currentMonth = month;

		int currentMax = getDaysInMonth(currentYear, currentMonth);
		days.clear();

		for (int i = 1; i <= currentMax; i++) {
			days.add(String.format("%02d", i) + "日");
		}
		// The days are rebuilt before the matching loops so that the day search runs over the new
		// month's rows.
		dayWheel.setWheelData(days);

		for(int i=0;i<years.size();i++){
			String str = year+"年";
			if(str.equals(years.get(i))) yearWheel.setSelection(i);
		}
		for(int i=0;i<months.size();i++){
			String str = String.format("%02d", month) + "月";
			if(str.equals(months.get(i))) monthWheel.setSelection(i);
		}
		for(int i=0;i<days.size();i++){
			String str = String.format("%02d", day) + "日";
			if(str.equals(days.get(i))) dayWheel.setSelection(i);
		}
		for(int i=0;i<hours.size();i++){
			String str = String.format("%02d", hour) + "时";
			if(str.equals(hours.get(i))) hourWheel.setSelection(i);
		}
		for(int i=0;i<minutes.size();i++){
			// Builds the same zero-padded label as the other loops for minutes 0 to 59.
			String str = minute>=10?minute+"分":"0"+minute+"分";
			if(str.equals(minutes.get(i))) minuteWheel.setSelection(i);
		}
	}

	/**
	 * Static entry point for the wheel listeners, which hold only the dialog reference.
	 */
	public static void refreshDays(TimePickerDialog dialog) {
		dialog.updateDays();
	}

	// Rebuilds the day list for the currently selected year and month.
	private void updateDays() {
		// Parses the labels back to numbers by stripping the year and month suffixes, so "02月"
		// becomes 2, a 1-based month.
		selectedYear = Integer.parseInt(yearWheel.getSelectionItem().toString().replace("年", ""));
		selectedMonth = Integer.parseInt(monthWheel.getSelectionItem().toString().replace("月", ""));

		int currentMax = getDaysInMonth(selectedYear, selectedMonth);
		days.clear();

		for (int i = 1; i <= currentMax; i++) {
			days.add(String.format("%02d", i) + "日");
		}
		dayWheel.setWheelData(days);
	}

	private void initData() {
		initDateTime();
		initYears();
		initMonths();
		initDays();
		initHours();
		initMinutes();
	}

	private void initDateTime() {
		Calendar date = Calendar.getInstance();
		// The time zone is set before any field is read, so every value reflects GMT+8 rather than
		// the device zone.
		date.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		currentYear = date.get(Calendar.YEAR);
		currentMonth = date.get(Calendar.MONTH);
		currentDay = date.get(Calendar.DATE);
		currentHour = date.get(Calendar.HOUR_OF_DAY);
		currentMinute = date.get(Calendar.MINUTE);
	}

	// Years 1900 to 2028; remembers the index of the current year.
	private void initYears() {
		for (int year = 1900 , i = 0; year < 2029; year++ ,i++) {
			if (currentYear == year)
				yearIndex = i;
			years.add(year + "年");
		}
	}

	private void initMonths() {
		for (int month = 1; month < 13; month++) {
			months.add(String.format("%02d", month) + "月");
		}
	}


	private void initDays() {
		int currentMax = getDaysInMonth(currentYear,
				currentMonth + 1);

		for (int day = 1; day <= currentMax; day++) {
			days.add(String.format("%02d", day) + "日");
		}
	}

	private void initHours() {
		for (int hour = 0; hour < 24; hour++) {
			hours.add(String.format("%02d", hour) + "时");
		}
	}

	private void initMinutes() {
		for (int minute = 0; minute < 60; minute++) {
			minutes.add(String.format("%02d", minute) + "分");
		}
	}

	/**
	 * Only valid after construction, once confirmText exists; the listener can read the result
	 * with getSelectedTime.
	 */
	public void setOkListener(View.OnClickListener onClickListener) {
		confirmText.setOnClickListener(onClickListener);
	}

	/**
	 * Strips each label's suffix, so rows 2024年 02月 29日 09时 05分 give "2024-02-29 09:05 " followed
	 * by CommonUtils.chineseHour(9), since Integer.valueOf("09") is 9.
	 */
	public String getSelectedTime() {
		String yearStr = yearWheel.getSelectionItem().toString()
				.replace("年", "");
		String monthStr = monthWheel.getSelectionItem().toString()
				.replace("月", "");
		String dayStr = dayWheel.getSelectionItem().toString()
				.replace("日", "");
		String hourStr = hourWheel.getSelectionItem().toString()
				.replace("时", "");
		String minuteStr = minuteWheel.getSelectionItem().toString()
				.replace("分", "");
		String chineseHour = CommonUtils.chineseHour(Integer.valueOf(hourStr));

		return yearStr + "-" + monthStr + "-" + dayStr + " " + hourStr + ":" + minuteStr.replace("分", "") + " " + chineseHour;
	}

	// month is 1-based
	private int getDaysInMonth(int year, int month) {
		int days = 0;
		// Gregorian rule: 2000 is leap because it divides by 400, 1900 is not because it divides
		// only by 100, and 2024 is leap.
		boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;

		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12) {
			days = 31;
		} else if (month == 2) {
			days = isLeapYear ? 29 : 28;
		} else {
			// Any month other than the listed ones and 2 lands here, including out-of-range values
			// such as 0.
			days = 30;
		}

		return days;
	}

}
