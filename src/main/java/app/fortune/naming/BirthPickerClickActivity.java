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
        // The dialog is created once and reused. Back presses and outside touches don't close it;
        // the OK listener dismisses it.
        if (QiMingFragment.getPresenterField(activity) == null) {
            QiMingFragment.setPresenter(activity, new TimePickerDialog(activity.getActivity()));
            QiMingFragment.getPresenterField(activity).setCancelable(false);
            QiMingFragment.getPresenterField(activity).setCanceledOnTouchOutside(false);
            QiMingFragment.getPresenterField(activity).setOkListener(new PickerConfirmListener(BirthPickerClickActivity.this));
        }
        // A tap while the dialog is showing is ignored, so setDate does not overwrite a pick in
        // progress.
        if (QiMingFragment.getPresenterField(activity).isShowing()) {
            return;
        }
        // Reopens at the fields last set by PickerConfirmListener.
        QiMingFragment.getPresenterField(activity).setDate(QiMingFragment.getYear(activity),
                QiMingFragment.getMonth(activity),
                QiMingFragment.getDayCount(activity),
                QiMingFragment.getHourValue(activity),
                QiMingFragment.getMinuteValue(activity));
        QiMingFragment.getPresenterField(activity).show();
    }
}
