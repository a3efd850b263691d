/*
 * Positive-button handler for the first-wuxing dialog built by WuxingDialogClickListener. It shows
 * the chosen option in the wuxing1 view and stores the value on the activity and in PrefsStore.
 * The index it reads is preset by the dialog opener and updated on each tap by
 * WuxingSelectListener.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class WuxingConfirmListener implements DialogInterface.OnClickListener {
    public final WuxingDialogClickListener owner;
    /**
     * This must be the same array the dialog lists, because the stored index is used to index it.
     */
    public final String[] options;
    public WuxingConfirmListener(WuxingDialogClickListener owner, String[] options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads the index saved by WuxingSelectListener, not which. Index 0 (自动选择) clears the
        // value, also in prefs.
        QiMingActivity.getWuxing1View(owner.activity).setText(options[QiMingActivity.getSelectedIndex(owner.activity)]);
        if (QiMingActivity.getSelectedIndex(owner.activity)==0){
            QiMingActivity.setWuxing1Value(owner.activity,"");
            PrefsStore.setDingwuxing1(owner.activity.getApplicationContext(),"");
        }else {
            // Example: index 3 stores options[3] through setWuxing1Value2, and PrefsStore then
            // receives whatever getWuxing1Value5 returns.
            QiMingActivity.setWuxing1Value2(owner.activity, options[QiMingActivity.getSelectedIndex(owner.activity)]);
            PrefsStore.setDingwuxing1(owner.activity.getApplicationContext(),QiMingActivity.getWuxing1Value5(owner.activity));
        }
    }
}
