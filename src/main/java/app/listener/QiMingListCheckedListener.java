/*
 * Copies a checkbox's state into QiMingListActivity via setGivenNameChecked and colours the label
 * from getGivenNameText to match the stored value: nn_black_secondary when checked,
 * nn_gray_unenable when not.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final QiMingListActivity activity;

    public QiMingListCheckedListener(QiMingListActivity qiMingListActivity) {
        this.activity = qiMingListActivity;
    }

    @Override
        // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QiMingListActivity.setGivenNameChecked(this.activity, z);
        // The branch reads isGivenNameChecked after the setter, so the label reflects the
        // activity's stored flag; the checkbox argument is not consulted again.
        if (QiMingListActivity.isGivenNameChecked(this.activity)) {
            QiMingListActivity.getGivenNameText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QiMingListActivity.getGivenNameText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
