/*
 * Positive-button handler for a single-choice dialog owned by a QiMingWuxingClickListener. It
 * writes the chosen option into the activity's wuxing2 view and stores the second wuxing value on
 * the activity and in PrefsStore. It needs the selected index to have been saved on the activity
 * while the dialog was open, which WuxingSelectAltListener does.
 */
package app.listener;

import android.content.DialogInterface;

import app.util.PrefsStore;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class SelectionConfirmAltListener implements DialogInterface.OnClickListener {
    public final QiMingWuxingClickListener owner;
    /**
     * This must be the same array the dialog lists, because the stored index is used to index it.
     */
    public final String[] options;

    public SelectionConfirmAltListener(QiMingWuxingClickListener owner, String[] options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the stored selection index, not which. Index 0 (自动选择) clears the second value,
        // also in prefs.
        QiMingActivity.getWuxing2View(owner.activity).setText(options[QiMingActivity.getSelectedIndex(owner.activity)]);
        if (QiMingActivity.getSelectedIndex(owner.activity)==0){
            QiMingActivity.setWuxing2Value(owner.activity,"");
            PrefsStore.setDingwuxing2(owner.activity.getApplicationContext(),"");
        }else {
            // Example: index 2 stores options[2] through setWuxing2Value2, and PrefsStore then
            // receives whatever getWuxing2Value3 returns.
            QiMingActivity.setWuxing2Value2(owner.activity,options[QiMingActivity.getSelectedIndex(owner.activity)]);
            PrefsStore.setDingwuxing2(owner.activity.getApplicationContext(),QiMingActivity.getWuxing2Value3(owner.activity));
        }
    }
}
