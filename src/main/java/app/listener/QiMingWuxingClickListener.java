/*
 * Builds and shows a single-choice dialog over the R.array.wuxing items and pre-checks the row
 * whose text equals the activity's current value. Row taps go to WuxingSelectAltListener, and the
 * positive button goes to SelectionConfirmAltListener with the same items array. Both receive this
 * listener, so they reach the activity through it.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingWuxingClickListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public QiMingWuxingClickListener(QiMingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        String[] items = activity.getResources().getStringArray(R.array.wuxing);
        // The selected index is shared with the bihua dialog of QiMingActivity, so it is reset to
        // row 0 before matching. Otherwise an empty or unmatched value would open on a row left
        // over from that dialog.
        QiMingActivity.setSelectedIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingActivity.getWuxing2Value(activity))) {
            // The loop has no break, so if several items matched, the last one would win.
            for (int i = 0; i < items.length; i++) {
                if (TextUtils.equals(QiMingActivity.getWuxing2Value2(activity), items[i])) {
                    QiMingActivity.setSelectedIndex(activity, i);
                }
            }
        }
        QiMingActivity.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingciziwuxing))
                .setSingleChoiceItems(items, QiMingActivity.getSelectedIndex(activity), new WuxingSelectAltListener(QiMingWuxingClickListener.this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding),
                        new SelectionConfirmAltListener(QiMingWuxingClickListener.this, items)));
        QiMingActivity.getChoiceDialogBuilder(activity).create().show();
    }
}
