/*
 * Maps the gender radio group to a number: rnNan gives 0, and any other checked id gives 1. Each
 * change is set on NameTestFragment and is also written through PrefsStore.setXingbie.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

import app.util.PrefsStore;

public class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final NameTestFragment fragment;

    public GenderCheckedListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (R.id.rnNan == checkedId) {
            NameTestFragment.setGender(this.fragment, 0);
            PrefsStore.setXingbie(this.fragment.getActivity(), 0);
        } else {
            NameTestFragment.setGender2(this.fragment, 1);
            PrefsStore.setXingbie(this.fragment.getActivity(), 1);
        }

    }
}
