/*
 * Opens the first-character element chooser. JingdianItemSelected records taps in the shared
 * choice index, and JingdianOptionSelected writes the element1 label and value on OK, using the
 * same items array.
 */
package app.fortune.naming;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

public class ShouziWuxingClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public ShouziWuxingClick(QiMingFragment activity) {
        this.activity = activity;
    }

    /**
     * Opens the first-character element chooser over R.array.wuxing. The shared choice index is
     * reset to 0 first, so another chooser's index is not carried over.
     */
    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.wuxing);
        QiMingFragment.setChoiceIndex(activity, 0);
        // The list is searched only when a value is stored. No match, or an empty value, leaves
        // row 0 preselected.
        if (!TextUtils.isEmpty(QiMingFragment.getWuXing1Name(activity))) {
            for (int i = 0; i < items.length; i++) {
                // No break, so duplicates resolve to the last equal row.
                if (TextUtils.equals(QiMingFragment.getWuXing1Value(activity), items[i])) {
                    QiMingFragment.setChoiceIndex(activity, i);
                }
            }
        }
        // The builder is kept in the fragment, then built and shown. Cancel only closes the
        // dialog.
        QiMingFragment.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingshouziwuxing))
                .setSingleChoiceItems(items, QiMingFragment.getChoiceIndex(activity), new JingdianItemSelected(ShouziWuxingClick.this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding), new JingdianOptionSelected(ShouziWuxingClick.this, items)));
        QiMingFragment.getChoiceDialogBuilder(activity).create().show();
    }
}
