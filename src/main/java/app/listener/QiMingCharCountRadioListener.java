/*
 * Turns the char-count radio choice into a count of 1 or 2 on QiMingActivity, then saves the count
 * read back from the activity to preferences.
 */
package app.listener;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

import app.util.PrefsStore;

public class QiMingCharCountRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QiMingActivity activity;

    public QiMingCharCountRadioListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rnDanzi) {
            QiMingActivity.setCharCount(this.activity, 1);
        } else if (i == R.id.rnShuangzi) {
            QiMingActivity.setCharCount2(this.activity, 2);
        }
        // This runs on every change, so a checked id that matches neither button still saves the
        // count the activity already holds.
        PrefsStore.setQimingGeshu(this.activity.getActivity(), QiMingActivity.getCharCount2(this.activity));
    }
}
