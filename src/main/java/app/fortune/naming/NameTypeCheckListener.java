package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

import app.util.PrefsStore;

public class NameTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final NameTestFragment fragment;
    public NameTypeCheckListener(NameTestFragment fragment2) {
        this.fragment = fragment2;
    }
    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        // Danzi sets nameType to 1 and Shuangzi sets it to 2. Any other checked id leaves nameType
        // as it was. The value is kept in PrefsStore, from which the form is refilled on resume.
        if (i == R.id.rnDanzi) {
            NameTestFragment.setNameType(this.fragment, 1);
        } else if (i == R.id.rnShuangzi) {
            NameTestFragment.setNameType2(this.fragment, 2);
        }
        PrefsStore.setQimingGeshu(this.fragment.getActivity(), NameTestFragment.getNameType(this.fragment));
    }
}
