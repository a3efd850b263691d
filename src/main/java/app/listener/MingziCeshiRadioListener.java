/*
 * Turns a tab choice in MingziCeshiActivity's radio group into a ViewPager page change, the
 * inverse of MingziCeshiPageChangeListener.
 */
package app.listener;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiRadioListener(MingziCeshiActivity mingziCeshiActivity) {
        this.activity = mingziCeshiActivity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Uses the same five pairs as the page listener: rdoZongpingdefen 0, rdoWenhuaneihan 1,
        // rdomingrenyongzi 2, rdoZhouyimingli 3 and rdoWuxingbazi 4. The cases appear in a
        // different order, but only the pairing matters. An unmatched id, such as -1 when the
        // group is cleared, does nothing.
        switch (i) {
            case R.id.rdoWenhuaneihan:
                MingziCeshiActivity.getViewPager(this.activity).setCurrentItem(1);
                return;
            case R.id.rdoWuxingbazi:
                MingziCeshiActivity.getViewPager(this.activity).setCurrentItem(4);
                return;
            case R.id.rdoZhouyimingli:
                MingziCeshiActivity.getViewPager(this.activity).setCurrentItem(3);
                return;
            case R.id.rdoZongpingdefen:
                MingziCeshiActivity.getViewPager(this.activity).setCurrentItem(0);
                return;
            case R.id.rdomingrenyongzi:
                MingziCeshiActivity.getViewPager(this.activity).setCurrentItem(2);
                return;
            default:
                return;
        }
    }
}
