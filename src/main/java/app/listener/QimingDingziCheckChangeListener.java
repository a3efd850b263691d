package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class QimingDingziCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final QimingListDingziActivity activity;

    public QimingDingziCheckChangeListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The check state is stored in the activity's ziChecked flag and read back. Checked gives
        // secondary black text; unchecked gives disabled gray.
        QimingListDingziActivity.setZiChecked(this.activity, z);
        if (QimingListDingziActivity.isZiChecked(this.activity)) {
            QimingListDingziActivity.getZiText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_black_secondary));
        } else {
            QimingListDingziActivity.getZiText(this.activity).setTextColor(this.activity.getResources().getColorStateList(R.color.nn_gray_unenable));
        }
    }
}
