/*
 * Opens the first-character stroke chooser over R.array.bihua, preselecting the stored value's
 * row. ShouziBihuaItemSelected puts taps into the shared choice index, and
 * ShouziBihuaOptionSelected applies it on OK, using the same items array.
 */
package app.fortune.naming;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

public class ShouziBihuaClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public ShouziBihuaClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.bihua);
        // Reset first, so another chooser's index is not reused, and row 0 stays when nothing
        // matches.
        QiMingFragment.setChoiceIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingFragment.getBiHua1Name(activity))) {
            for (int i = 0; i < items.length; i++) {
                // The last equal row wins if items repeat.
                if (TextUtils.equals(QiMingFragment.getBiHua1Value(activity), items[i])) {
                    QiMingFragment.setChoiceIndex(activity, i);
                }
            }
        }
        // The builder is stored in the fragment. Cancel has no listener and simply closes the
        // dialog.
        QiMingFragment.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingshouzibihua))
                .setSingleChoiceItems(items, QiMingFragment.getChoiceIndex(activity), new ShouziBihuaItemSelected(ShouziBihuaClick.this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding), new ShouziBihuaOptionSelected(ShouziBihuaClick.this, items)));
        QiMingFragment.getChoiceDialogBuilder(activity).create().show();
    }
}
