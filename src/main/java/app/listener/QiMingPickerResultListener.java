/*
 * Runs when OK is pressed in the birth-time picker: it shows the chosen text on the birth view,
 * parses it into year, month, day, hour, minute and a third text part, stores these on
 * QiMingActivity, saves them to preferences and closes the dialog. The dialog and activity are
 * reached through the QiMingShowPickerClickListener that created this listener.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;

import app.util.PrefsStore;

public class QiMingPickerResultListener implements View.OnClickListener {
    public final QiMingShowPickerClickListener pickerHolder;

    public QiMingPickerResultListener(QiMingShowPickerClickListener showPickerClickListener) {
        this.pickerHolder = showPickerClickListener;
    }

    @Override
    public void onClick(View view) {
        String selectedTime = QiMingActivity.getTimePickerDialog(this.pickerHolder.activity).getSelectedTime();
        QiMingActivity.getBirthInfoView(this.pickerHolder.activity).setText(selectedTime);
        // Selected text has the form "year-month-day hour:minute third-part"
        String[] split = selectedTime.split(" ");
        // For "1990-05-12 08:30 X" this yields year 1990, month 5 and day 12, then hour 8 and
        // minute 30; the third token is stored unparsed as the shichen value.
        String[] split2 = split[0].split("-");
        // Integer.valueOf throws NumberFormatException on a non-numeric part and a missing part
        // throws ArrayIndexOutOfBoundsException, so the steps after that point, including saving
        // and dismiss, do not run.
        QiMingActivity.setBirthYear(this.pickerHolder.activity, Integer.valueOf(split2[0]).intValue());
        QiMingActivity.setBirthMonth(this.pickerHolder.activity, Integer.valueOf(split2[1]).intValue());
        QiMingActivity.setBirthDay(this.pickerHolder.activity, Integer.valueOf(split2[2]).intValue());
        String[] split3 = split[1].split(":");
        QiMingActivity.setBirthHour(this.pickerHolder.activity, Integer.valueOf(split3[0]).intValue());
        QiMingActivity.setBirthMinute(this.pickerHolder.activity, Integer.valueOf(split3[1]).intValue());
        QiMingActivity.setShichenValue(this.pickerHolder.activity, split[2]);
        // The saved values are read back through the activity's getters rather than taken from the
        // parsed parts directly.
        PrefsStore.setNian(this.pickerHolder.activity.getActivity(), QiMingActivity.getBirthYear3(this.pickerHolder.activity));
        PrefsStore.setYue(this.pickerHolder.activity.getActivity(), QiMingActivity.getBirthMonth3(this.pickerHolder.activity));
        PrefsStore.setRi(this.pickerHolder.activity.getActivity(), QiMingActivity.getBirthDay3(this.pickerHolder.activity));
        PrefsStore.setHour(this.pickerHolder.activity.getActivity(), QiMingActivity.getBirthHour3(this.pickerHolder.activity));
        PrefsStore.setFen(this.pickerHolder.activity.getActivity(), QiMingActivity.getBirthMinute4(this.pickerHolder.activity));
        PrefsStore.setShichen(this.pickerHolder.activity.getActivity(), QiMingActivity.getShichenValue4(this.pickerHolder.activity));
        QiMingActivity.getTimePickerDialog(this.pickerHolder.activity).dismiss();
    }
}
