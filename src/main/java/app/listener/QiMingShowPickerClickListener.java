/*
 * Opens the birth-time picker on click, creating the TimePickerDialog on first use and keeping it
 * on QiMingActivity for later clicks and for the result listener.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;

import app.ui.timepicker.TimePickerDialog;

public class QiMingShowPickerClickListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public QiMingShowPickerClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Created only once: it is set non-cancelable and not closed by outside touches, and its
        // OK listener receives this object so it reaches the same activity.
        if (QiMingActivity.getTimePickerDialog(this.activity) == null) {
            QiMingActivity.setTimePickerDialog(this.activity, new TimePickerDialog(this.activity.getActivity()));
            QiMingActivity.getTimePickerDialog(this.activity).setCancelable(false);
            QiMingActivity.getTimePickerDialog(this.activity).setCanceledOnTouchOutside(false);
            QiMingActivity.getTimePickerDialog(this.activity).setOkListener(new QiMingPickerResultListener(this));
        }
        // A click while the dialog is already showing does nothing, so the date is not reset while
        // it is open.
        if (QiMingActivity.getTimePickerDialog(this.activity).isShowing()) {
            return;
        }
        // Each opening seeds the picker with the birth values the activity holds now, which the OK
        // handler updates, so it reopens at the last chosen time.
        QiMingActivity.getTimePickerDialog(this.activity).setDate(QiMingActivity.getBirthYear6(this.activity), QiMingActivity.getBirthMonth6(this.activity), QiMingActivity.getBirthDay6(this.activity), QiMingActivity.getBirthHour6(this.activity), QiMingActivity.getBirthMinute7(this.activity));
        QiMingActivity.getTimePickerDialog(this.activity).show();
    }
}
