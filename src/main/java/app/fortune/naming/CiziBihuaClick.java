/*
 * Opens a single-choice dialog over R.array.bihua for QiMingFragment's second-character stroke
 * setting. The row equal to the stored value is preselected. CiziBihuaItemSelected records each
 * tap in the fragment's shared choice index. CiziBihuaOptionSelected applies that index on OK,
 * using the same items array.
 */
package app.fortune.naming;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

public class CiziBihuaClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public CiziBihuaClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.bihua);
        // Row 0 is the default when nothing is stored or no item matches.
        QiMingFragment.setChoiceIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingFragment.getBiHua2Name(activity))) {
            // The loop does not break, so if items held duplicates, the last matching row would
            // win.
            for (int i = 0; i < items.length; i++) {
                if (TextUtils.equals(QiMingFragment.getBiHua2Value(activity), items[i])) {
                    QiMingFragment.setChoiceIndex(activity, i);
                }
            }
        }
        // The builder is stored in the fragment and then built and shown. The negative button has
        // no listener, so it only closes the dialog.
        QiMingFragment.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingcizibihua))
                .setSingleChoiceItems(items, QiMingFragment.getChoiceIndex(activity), new CiziBihuaItemSelected(CiziBihuaClick.this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding), new CiziBihuaOptionSelected(CiziBihuaClick.this, items)));
        QiMingFragment.getChoiceDialogBuilder(activity).create().show();
    }
}
