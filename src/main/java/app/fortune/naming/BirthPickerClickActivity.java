/*
 * Does the same job as BirthPickerClick, but for QiMingFragment, whose instance is held in the
 * field named activity. The dialog is created once and stored in that fragment.
 * PickerConfirmListener handles OK.
 */
package app.fortune.naming;

import android.view.View;

import app.ui.timepicker.TimePickerDialog;

public class BirthPickerClickActivity implements View.OnClickListener {

    public final QiMingFragment activity;

    public BirthPickerClickActivity(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QiMingFragment.getPickerDialog(activity) == null) {
            QiMingFragment.setPickerDialog(activity, new TimePickerDialog(activity.getActivity()));
            // Back and outside touches can't close the dialog. PickerConfirmListener dismisses it.
            QiMingFragment.getPickerDialog(activity).setCancelable(false);
            QiMingFragment.getPickerDialog(activity).setCanceledOnTouchOutside(false);
            QiMingFragment.getPickerDialog(activity).setOkListener(new PickerConfirmListener(BirthPickerClickActivity.this));
        }
        // While the dialog is showing, a tap returns early, so the picker's current selection is
        // not reset.
        if (QiMingFragment.getPickerDialog(activity).isShowing()) {
            return;
        }
        // Opens on the fragment's stored date and time.
        QiMingFragment.getPickerDialog(activity).setDate(QiMingFragment.getYear(activity),
                QiMingFragment.getMonth(activity),
                QiMingFragment.getDay(activity),
                QiMingFragment.getHourValue(activity),
                QiMingFragment.getMinuteValue(activity));
        QiMingFragment.getPickerDialog(activity).show();
    }
}
