/*
 * Records the gender chosen on QiMingFragment. R.id.rnNan sets 0, and every other id sets 1. The
 * value is written both to the fragment and to PrefsStore.setXingbie.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

import app.util.PrefsStore;

public class GenderChangedListener implements RadioGroup.OnCheckedChangeListener {
    public final QiMingFragment activity;

    public GenderChangedListener(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rnNan) {
            QiMingFragment.setGenderValue(activity, 0);
            PrefsStore.setXingbie(activity.getActivity(), 0);
        } else {
            // This branch also runs on -1 from a cleared group.
            QiMingFragment.setGender(activity, 1);
            PrefsStore.setXingbie(activity.getActivity(), 1);
        }
    }
}
