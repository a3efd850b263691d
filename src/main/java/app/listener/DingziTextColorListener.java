/*
 * Syncs a checkbox with setShowWuxingTips on QimingListDingziActivity and greys or darkens the
 * label returned by getWishText to match.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziTextColorListener implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingziActivity activity;

    public DingziTextColorListener(QimingListDingziActivity qimingListDingziActivity) {
        this.activity = qimingListDingziActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingziActivity.setShowWuxingTips(this.activity, z);
        // Both colour lists come from the activity's resources. The one chosen depends on
        // isShowWuxingTips, read after the write, so the label matches the stored flag rather than
        // the z argument.
        if (QimingListDingziActivity.isShowWuxingTips(this.activity)) {
            QimingListDingziActivity.getWishText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getWishText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
