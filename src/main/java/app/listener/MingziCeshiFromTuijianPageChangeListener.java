/*
 * Keeps the radio tab group in step with swipes on the ViewPager: selecting a page checks the
 * radio button for that page index, and the scroll callbacks do nothing.
 */
package app.listener;

import androidx.viewpager.widget.ViewPager;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

public class MingziCeshiFromTuijianPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MingziCeshiFromTuijianActivity activity;

    public MingziCeshiFromTuijianPageChangeListener(MingziCeshiFromTuijianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Pages 0 to 4 map in order to five radio buttons; for example, swiping to page 2 checks
        // rdomingrenyongzi.
        switch (position) {
            case 0:
                MingziCeshiFromTuijianActivity.accessTabGroup(activity).check(R.id.rdoZongpingdefen);
                break;
            case 1:
                MingziCeshiFromTuijianActivity.accessTabGroup(activity).check(R.id.rdoWenhuaneihan);
                break;
            case 2:
                MingziCeshiFromTuijianActivity.accessTabGroup(activity).check(R.id.rdomingrenyongzi);
                break;
            case 3:
                MingziCeshiFromTuijianActivity.accessTabGroup(activity).check(R.id.rdoWuxingbazi);
                break;
            case 4:
                MingziCeshiFromTuijianActivity.accessTabGroup(activity).check(R.id.rdoZhouyimingli);
                break;
            // Any other position leaves the current check unchanged.
            default:
        }
    }

    /**
     * Scroll progress and scroll state are not used; only the settled page selection drives the
     * tabs.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
