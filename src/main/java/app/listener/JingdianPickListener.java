/*
 * Builds and shows a single-choice dialog over the jingdian string array, preselecting the option
 * saved earlier. JingdianItemListener records each tap as the selected index, and
 * JingdianConfirmListener applies it. The cancel button has no listener, so cancelling keeps the
 * old value.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class JingdianPickListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public JingdianPickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String[] jingdianValue = activity.getResources().getStringArray(R.array.jingdian);
        // Reset first, so an empty or unmatched stored value preselects the first entry.
        QiMingActivity.setSelectedIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingActivity.getChuchuValue2(activity))) {
            // The loop does not stop early: if the array held duplicates, the last match would
            // win. A value equal to entry 3 preselects index 3.
            for (int i = 0; i < jingdianValue.length; i++) {
                if (TextUtils.equals(QiMingActivity.getChuchuValue3(activity), jingdianValue[i])) {
                    QiMingActivity.setSelectedIndex(activity, i);
                }
            }
        }

        // The builder is kept on the activity and shown from there right after.
        QiMingActivity.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingmingzichuchu))
                .setSingleChoiceItems(jingdianValue, QiMingActivity.getSelectedIndex(activity), new JingdianItemListener(this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding),
                        new JingdianConfirmListener(this, jingdianValue)));
        QiMingActivity.getChoiceDialogBuilder(activity).create().show();
    }
}
