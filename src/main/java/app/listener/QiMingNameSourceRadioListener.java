/*
 * Switches the name form between its two ways of using the typed character, moves the typed text
 * into the matching value, and saves both the choice and the text to preferences.
 */
package app.listener;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

import app.util.PrefsStore;

public class QiMingNameSourceRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QiMingActivity activity;

    public QiMingNameSourceRadioListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Only the rnshouzi id takes this branch; any other checked id, including the second
        // button, goes to the else.
        if (i == R.id.rnshouzi) {
            QiMingActivity.setIsShouzi(this.activity, true);
            // The current input text moves into the chosen slot and the other slot is emptied, so
            // only one of the two holds a value after each change.
            QiMingActivity.setShouziValue(this.activity, QiMingActivity.getNameCharInput(this.activity).getText().toString());
            QiMingActivity.setCiziValue2(this.activity, "");
        } else {
            QiMingActivity.setIsShouzi(this.activity, false);
            QiMingActivity.setCiziValue3(this.activity, QiMingActivity.getNameCharInput(this.activity).getText().toString());
            QiMingActivity.setShouziValue2(this.activity, "");
        }
        // The picked source is saved too, so the form reopens in the same mode.
        PrefsStore.setDingshouzi(this.activity.getActivity(), i == R.id.rnshouzi);
        // The input text is saved as read here, whichever branch ran.
        PrefsStore.setDingzi(this.activity.getActivity(), QiMingActivity.getNameCharInput(this.activity).getText().toString());
    }
}
