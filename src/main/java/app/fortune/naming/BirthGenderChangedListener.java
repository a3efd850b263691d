/*
 * Persists the gender choice from the radio group. R.id.rnNan stores 0 through
 * PrefsStore.setXingbie, and every other checked id stores 1.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

import app.util.PrefsStore;

public class BirthGenderChangedListener implements RadioGroup.OnCheckedChangeListener {
    public final BirthNameFragment fragment;

    public BirthGenderChangedListener(BirthNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rnNan) {
            PrefsStore.setXingbie(fragment.getActivity(), 0);
        } else {
            PrefsStore.setXingbie(fragment.getActivity(), 1);
        }
    }
}
