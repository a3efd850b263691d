/*
 * Positive-button handler for the R.array.bihua dialog. It shows the chosen item text in
 * getBihua1View, then updates the activity's value and PrefsStore.setDingbihua1 from the same
 * selected index.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingBihuaDialogConfirmListener implements DialogInterface.OnClickListener {
    public final QiMingBihuaClickListener parent;
    public final String[] items;

    public QiMingBihuaDialogConfirmListener(QiMingBihuaClickListener parent, String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is the one last written by QiMingBihuaDialogSelectListener, or the pre-check
        // set by QiMingBihuaClickListener if no row was tapped. items is the array the dialog
        // showed, so the index points into it.
        QiMingActivity.getBihua1View(parent.activity).setText(items[QiMingActivity.getSelectedIndex(parent.activity)]);
        // Row 0 (自动选择) clears the value, also in prefs; any other row is kept and persisted.
        if (QiMingActivity.getSelectedIndex(parent.activity) == 0) {
            QiMingActivity.setBihua1Value(parent.activity, "");
            PrefsStore.setDingbihua1(parent.activity.getApplicationContext(), "");
        } else {
            QiMingActivity.setBihua1Value2(parent.activity, items[QiMingActivity.getSelectedIndex(parent.activity)]);
            PrefsStore.setDingbihua1(parent.activity.getApplicationContext(), QiMingActivity.getBihua1Value3(parent.activity));
        }
    }
}
