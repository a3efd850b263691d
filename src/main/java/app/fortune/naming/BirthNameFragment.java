/*
 * Backs a form that collects a name, a birth date-time and a gender. onCreateView inflates
 * fragment_ceming, looks up the widgets, and loads the last saved values from PrefsStore into the
 * inherited state fields and the widgets. Only then does it attach the listener classes of this
 * package. Those listeners read and write the fragment's fields through the static accessors at
 * the bottom of the class. Several accessors are aliases that read or write the same field.
 * MashangCeshiClick reads the fields back when it starts MingziCeshiActivity.
 */
package app.fortune.naming;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nn17.fatemaster.R;

import app.activity.listeners.BaseRequestFragment;
import app.ui.timepicker.TimePickerDialog;
import app.util.PrefsStore;

public class BirthNameFragment extends BaseRequestFragment {
    public EditText xingInput;
    public EditText mingInput;
    public RelativeLayout shengchenLayout;
    public RadioGroup genderGroup;
    public TextView shengchenText;
    public Button submitButton;
    /**
     * Stays null until BirthPickerClick first creates the dialog. After that the same dialog, with
     * its confirm listener, is reused for the fragment's lifetime.
     */
    public TimePickerDialog pickerDialog;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this constructor
     * must stay.
     */
    public BirthNameFragment(){
    }



    /**
     * Copies the saved name, birth time and gender from PrefsStore into the inherited fields, then
     * shows them in the widgets. The views must already be bound, because this writes straight
     * into xingInput, mingInput, shengchenText and genderGroup.
     */
    private void restoreState() {
        surname = PrefsStore.getXing(getActivity());
        givenName = PrefsStore.getMing(getActivity());
        birthYear = PrefsStore.getNian(getActivity());
        birthMonth = PrefsStore.getYue(getActivity());
        birthDay = PrefsStore.getRi(getActivity());
        birthHour = PrefsStore.getHour(getActivity());
        birthMinute = PrefsStore.getFen(getActivity());
        birthShichen = PrefsStore.getShichen(getActivity());
        xingInput.setText(surname);
        mingInput.setText(givenName);
        // The date parts are joined without padding. For year 1990, month 3, day 5, hour 8 and
        // minute 7, the text is "1990-3-5 08:07 " followed by the shichen string.
        String timeStr = birthYear + "-" + birthMonth + "-" + birthDay + " ";
        // Values below 10 get a leading "0", so 8 shows as "08" and 10 shows as "10".
        if (birthHour >= 10) {
            timeStr = timeStr + birthHour + ":";
        } else {
            timeStr = timeStr + "0" + birthHour + ":";
        }
        if (birthMinute >= 10) {
            timeStr = timeStr + birthMinute + " ";
        } else {
            timeStr = timeStr + "0" + birthMinute + " ";
        }
        timeStr = timeStr + birthShichen;
        shengchenText.setText(timeStr);
        // Only 0 selects rnNan. Any other stored value, not just 1, selects rnNv.
        sex = PrefsStore.getXingbie(getActivity());
        if (sex == 0){
            genderGroup.check(R.id.rnNan);
        }else{
            genderGroup.check(R.id.rnNv);
        }
    }

    /**
     * Each listener keeps this fragment and reaches its fields through the static accessors.
     * Because of that, it must run after bindViews has filled in the widget fields.
     */
    private void bindListeners() {
        xingInput.addTextChangedListener(new SurnameTextWatcher(this));
        mingInput.addTextChangedListener(new GivenNameTextWatcher(this));
        genderGroup.setOnCheckedChangeListener(new BirthGenderChangedListener(this));
        shengchenLayout.setOnClickListener(new BirthPickerClick(this));
        submitButton.setOnClickListener(new MashangCeshiClick(this));
    }

    /**
     * rootView must already be inflated. A missing id would leave its field null and fail later,
     * in restoreState or bindListeners.
     */
    private void bindViews() {
        xingInput = (EditText) rootView.findViewById(R.id.edXing);
        mingInput = (EditText) rootView.findViewById(R.id.edMing);
        shengchenLayout = (RelativeLayout) rootView.findViewById(R.id.rlShengchen);
        submitButton = (Button) rootView.findViewById(R.id.btnMashangceshi);
        genderGroup = (RadioGroup) rootView.findViewById(R.id.rgXingbie);
        shengchenText = (TextView) rootView.findViewById(R.id.tvShengchen);
    }

    /**
     * The order is inflate, bind, restore, listen. Attaching listeners last keeps the setText and
     * check calls in restoreState from reaching the text watchers and the gender listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ceming, container, false);
        bindViews();
        restoreState();
        bindListeners();
        Log.i(tag, "测名 onCreateView");
        return rootView;
    }

    /**
     * The static accessors take the fragment as their first argument. Each setter returns the
     * value it stored. The listener classes in this package use these accessors instead of
     * touching the fields directly.
     */
    public static TextView getShengchenText(BirthNameFragment fragment) {
        return fragment.shengchenText;
    }

    public static String setXing(BirthNameFragment fragment, String value) {
        fragment.surname = value;
        return value;
    }

    public static String setBirthShichen(BirthNameFragment fragment, String value) {
        fragment.birthShichen = value;
        return value;
    }

    public static int getMonth(BirthNameFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getDay(BirthNameFragment fragment) {
        return fragment.birthDay;
    }

    public static int getHour(BirthNameFragment fragment) {
        return fragment.birthHour;
    }

    public static int getMinute(BirthNameFragment fragment) {
        return fragment.birthMinute;
    }

    public static String getBirthShichen(BirthNameFragment fragment) {
        return fragment.birthShichen;
    }

    /**
     * getYear, getBirthYear and getYearForIntent all read birthYear. The month, day, hour and
     * minute getters likewise alias one field each.
     */
    public static int getYear(BirthNameFragment fragment) {
        return fragment.birthYear;
    }

    public static int getMonthForDisplay(BirthNameFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getDayForDisplay(BirthNameFragment fragment) {
        return fragment.birthDay;
    }

    public static int getHourForDisplay(BirthNameFragment fragment) {
        return fragment.birthHour;
    }

    public static int getMinuteForDisplay(BirthNameFragment fragment) {
        return fragment.birthMinute;
    }

    public static String getXing(BirthNameFragment fragment) {
        return fragment.surname;
    }

    public static String getMing(BirthNameFragment fragment) {
        return fragment.givenName;
    }

    /**
     * MashangCeshiClick uses this accessor for the two-character compound-surname test.
     */
    public static String getXingCheck(BirthNameFragment fragment) {
        return fragment.surname;
    }

    public static String getXingForIntent(BirthNameFragment fragment) {
        return fragment.surname;
    }

    public static String getMingForIntent(BirthNameFragment fragment) {
        return fragment.givenName;
    }

    public static String getMingForCheck(BirthNameFragment fragment) {
        return fragment.givenName;
    }

    public static int getYearForIntent(BirthNameFragment fragment) {
        return fragment.birthYear;
    }

    public static int getMonthForIntent(BirthNameFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getDayForIntent(BirthNameFragment fragment) {
        return fragment.birthDay;
    }

    public static int getHourForIntent(BirthNameFragment fragment) {
        return fragment.birthHour;
    }

    public static int getMinuteForIntent(BirthNameFragment fragment) {
        return fragment.birthMinute;
    }

    /**
     * Within this class, sex is assigned only in restoreState, from PrefsStore.getXingbie.
     */
    public static int getGender(BirthNameFragment fragment) {
        return fragment.sex;
    }

    /**
     * compoundSurname holds the compound-surname flag that MashangCeshiClick sets just before building
     * the intent.
     */
    public static int getFuxing(BirthNameFragment fragment) {
        return fragment.compoundSurname;
    }

    /**
     * Returns null before the first tap on shengchenLayout. BirthPickerClick checks for null and
     * creates the dialog.
     */
    public static TimePickerDialog getPickerDialog(BirthNameFragment fragment) {
        return fragment.pickerDialog;
    }

    public static String getXingRawAlias(BirthNameFragment fragment) {
        return fragment.surname;
    }

    public static int getBirthYear(BirthNameFragment fragment) {
        return fragment.birthYear;
    }

    public static String setMing(BirthNameFragment fragment, String value) {
        fragment.givenName = value;
        return value;
    }

    /**
     * BirthPickerConfirmListener calls setYear through setMinute with the numbers it parses from
     * the picker's text, then reads them back to save them.
     */
    public static int setYear(BirthNameFragment fragment, int value) {
        fragment.birthYear = value;
        return value;
    }

    public static int setMonth(BirthNameFragment fragment, int value) {
        fragment.birthMonth = value;
        return value;
    }

    public static int setDay(BirthNameFragment fragment, int value) {
        fragment.birthDay = value;
        return value;
    }

    public static int setHour(BirthNameFragment fragment, int value) {
        fragment.birthHour = value;
        return value;
    }

    public static int setMinute(BirthNameFragment fragment, int value) {
        fragment.birthMinute = value;
        return value;
    }

    /**
     * setFuxing and setFuxingValue both write compoundSurname.
     */
    public static int setFuxing(BirthNameFragment fragment, int value) {
        fragment.compoundSurname = value;
        return value;
    }

    public static int setFuxingValue(BirthNameFragment fragment, int value) {
        fragment.compoundSurname = value;
        return value;
    }

    public static TimePickerDialog setPickerDialog(BirthNameFragment fragment, TimePickerDialog dialog) {
        fragment.pickerDialog = dialog;
        return dialog;
    }
}
