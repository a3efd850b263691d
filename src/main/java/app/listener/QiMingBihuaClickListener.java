/*
 * Builds and shows a single-choice dialog over the R.array.bihua items and pre-checks the row
 * whose text equals the activity's current value. Row taps go to QiMingBihuaDialogSelectListener,
 * which writes the tapped index into QiMingActivity's shared selected index. The positive button
 * goes to QiMingBihuaDialogConfirmListener, which reads that same index back.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingBihuaClickListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public QiMingBihuaClickListener(QiMingActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        String[] items = activity.getResources().getStringArray(R.array.bihua);
        // Resetting to row 0 first means an empty value, or one that matches no item, opens with
        // row 0 checked instead of a row left over from an earlier dialog.
        QiMingActivity.setSelectedIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingActivity.getBihua1Value(activity))) {
            // The loop has no break, so if several items matched, the last one would win.
            for (int i = 0; i < items.length; i++) {
                if (TextUtils.equals(QiMingActivity.getBihua1Value2(activity), items[i])) {
                    QiMingActivity.setSelectedIndex(activity, i);
                }
            }
        }
        QiMingActivity.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingshouzibihua))
                .setSingleChoiceItems(items, QiMingActivity.getSelectedIndex(activity), new QiMingBihuaDialogSelectListener(QiMingBihuaClickListener.this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding),
                        new QiMingBihuaDialogConfirmListener(QiMingBihuaClickListener.this, items)));
        QiMingActivity.getChoiceDialogBuilder(activity).create().show();
    }
}
