/*
 * One of four checkbox listeners on QimingListDingziActivity, each pairing one activity flag with
 * one label; this one drives the label from getWuxing1Text.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Stores the checkbox state in the showExampleTips flag and greys out the first-character wuxing text when
 * the box is unchecked.
 */
public class DingziCheckedColorListener2 implements CompoundButton.OnCheckedChangeListener {
    public final QimingListDingziActivity activity;

    public DingziCheckedColorListener2(QimingListDingziActivity qimingListDingziActivity) {
        this.activity = qimingListDingziActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QimingListDingziActivity.setShowExampleTips(this.activity, z);
        // The branch tests the value read back through isShowExampleTips after setShowExampleTips
        // has stored z, so the chosen colour reflects the activity's flag rather than the raw
        // argument.
        if (QimingListDingziActivity.isShowExampleTips(this.activity)) {
            QimingListDingziActivity.getWuxing1Text(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getWuxing1Text(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
