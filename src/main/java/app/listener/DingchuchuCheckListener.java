package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Keeps the gaofen checkbox and the activity's gaofen flag together when a box is toggled.
 */
public class DingchuchuCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QimingListDingchuchuActivity activity;

    public DingchuchuCheckListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // For a non-member (type 0 or 1) the gaofen box is forced off, but the flag still takes
        // isChecked.
        if (QimingListDingchuchuActivity.isShowingShili(this.activity) || QimingListDingchuchuActivity.isShowingDingzi(this.activity)) {
            QimingListDingchuchuActivity.getGaofenCheckBox(this.activity).setChecked(false);
        }
        QimingListDingchuchuActivity.setGaofenChecked(this.activity, isChecked);
    }
}
