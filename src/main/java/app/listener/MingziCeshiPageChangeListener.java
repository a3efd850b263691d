/*
 * Keeps the radio tab group in step with the ViewPager in MingziCeshiActivity: when a page is
 * selected, the matching radio button is checked. MingziCeshiRadioListener does the reverse
 * mapping, so the two must use the same page-to-button pairs.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MingziCeshiActivity activity;

    public MingziCeshiPageChangeListener(MingziCeshiActivity mingziCeshiActivity) {
        this.activity = mingziCeshiActivity;
    }

    /**
     * Scroll progress and scroll state are ignored; only the selected page matters.
     */
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int i) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int i) {
        // Pages 0 to 4 map to rdoZongpingdefen, rdoWenhuaneihan, rdomingrenyongzi, rdoZhouyimingli
        // and rdoWuxingbazi, in that order. Any other index leaves the group unchanged.
        if (i == 0) {
            MingziCeshiActivity.getTabGroup(this.activity).check(R.id.rdoZongpingdefen);
            return;
        }
        if (i == 1) {
            MingziCeshiActivity.getTabGroup(this.activity).check(R.id.rdoWenhuaneihan);
            return;
        }
        if (i == 2) {
            MingziCeshiActivity.getTabGroup(this.activity).check(R.id.rdomingrenyongzi);
        } else if (i == 3) {
            MingziCeshiActivity.getTabGroup(this.activity).check(R.id.rdoZhouyimingli);
        } else {
            if (i != 4) {
                return;
            }
            MingziCeshiActivity.getTabGroup(this.activity).check(R.id.rdoWuxingbazi);
        }
    }
}
