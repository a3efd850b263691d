/*
 * Mirrors a checkbox into the activity's dingzi flag. It sets the dingzi label to
 * nn_black_secondary when the flag reads true and to nn_gray_unenable when it reads false.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingchuchuActivity activity;

    public DingchuchuCheckedListener(QimingListDingchuchuActivity qimingListDingchuchuActivity) {
        this.activity = qimingListDingchuchuActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingchuchuActivity.setDingziChecked(this.activity, z);
        // Colour lists are looked up from the activity's resources on every change. The branch
        // reads the stored flag back, so the label matches the activity's state after
        // setDingziChecked.
        if (QimingListDingchuchuActivity.isDingziChecked(this.activity)) {
            QimingListDingchuchuActivity.getDingziText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingchuchuActivity.getDingziText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
