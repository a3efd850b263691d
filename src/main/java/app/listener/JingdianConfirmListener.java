/*
 * Handles the confirm button of the choice dialog that JingdianPickListener builds. It applies the
 * index that JingdianItemListener stored, not its own argument, and saves the result on the
 * activity and in PrefsStore.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class JingdianConfirmListener implements DialogInterface.OnClickListener {
    public final JingdianPickListener parent;
    public final String[] items;

    public JingdianConfirmListener(JingdianPickListener parent, String[] items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For a button click, which is the button constant rather than a list index, so the stored
        // index is used instead.
        QiMingActivity.getChuchuView(parent.activity).setText(items[QiMingActivity.getSelectedIndex(parent.activity)]);
        // Index 0 (自动选择) clears the value, also in PrefsStore.
        if (QiMingActivity.getSelectedIndex(parent.activity) == 0) {
            QiMingActivity.setChuchuValue(parent.activity, "");
            // An empty string is saved, so the next pick starts from index 0 again.
            PrefsStore.setDingchuchu(parent.activity.getApplicationContext(), "");
        } else {
            QiMingActivity.setChuchuValue2(parent.activity, items[QiMingActivity.getSelectedIndex(parent.activity)]);
            // The value is read back from the activity after being set, and only then saved.
            PrefsStore.setDingchuchu(parent.activity.getApplicationContext(), QiMingActivity.getChuchuValue4(parent.activity));
        }
    }
}
