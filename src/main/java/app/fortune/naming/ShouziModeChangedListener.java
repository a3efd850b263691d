/*
 * Moves the name-character text between two slots as the radio changes. With rnshouzi checked, the
 * edit's text goes through setZi1Alt and setZi2 gets "". With any other id, setZi2Value gets the
 * text and setZi1 gets "".
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

public class ShouziModeChangedListener implements RadioGroup.OnCheckedChangeListener {
    public final QiMingFragment activity;

    public ShouziModeChangedListener(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rnshouzi) {
            QiMingFragment.setZi1Alt(activity, QiMingFragment.getNameCharEdit(activity).getText().toString());
            QiMingFragment.setZi2(activity, "");
        } else {
            QiMingFragment.setZi2Value(activity, QiMingFragment.getNameCharEdit(activity).getText().toString());
            QiMingFragment.setZi1(activity, "");
        }
    }
}
