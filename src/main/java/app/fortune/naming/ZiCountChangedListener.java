/*
 * Maps the character-count radio to a number on QiMingFragment. R.id.rnDanzi sets 1 and
 * R.id.rnShuangzi sets 2.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

public class ZiCountChangedListener implements RadioGroup.OnCheckedChangeListener {
    public final QiMingFragment activity;

    public ZiCountChangedListener(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rnDanzi) {
            QiMingFragment.setGeShu(activity, 1);
        } else if (checkedId == R.id.rnShuangzi) {
            QiMingFragment.setGeShuValue(activity, 2);
        }
    }
}
