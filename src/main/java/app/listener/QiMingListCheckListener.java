/*
 * Handles ticks on the QiMingListActivity high-score box. In one case it saves the choice as a
 * preference; in the other it forces the box off. Either way it then updates the activity's
 * only-gaofen flag.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final QiMingListActivity activity;

    public QiMingListCheckListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!QiMingListActivity.isLoggedIn(activity) && !QiMingListActivity.hasMorePages(activity)) {
            // If neither gaofen flag holds, nothing is saved and the box keeps whatever state the
            // user gave it.
            if (QiMingListActivity.isGaofenAllowed(activity) || QiMingListActivity.isGaofenVisible2(activity)) {
                PrefsStore.setJinkangaofen(activity.getApplicationContext(), isChecked);
            }
        } else {
            // In every other case the box is forced off, and setOnlyGaofen follows the box.
            QiMingListActivity.getGoodScoreCheckBox(activity).setChecked(false);
        }
        QiMingListActivity.setOnlyGaofen(activity, buttonView.isChecked());
    }
}
