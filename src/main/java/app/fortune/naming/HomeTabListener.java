/*
 * Keeps HomeFragment's tab highlight and pager page in step with the checked radio button.
 * rdoCeming whitens the test tab, makes the naming tab transparent and shows page 0, and rdoQiming
 * does the reverse and shows page 1.
 */
package app.fortune.naming;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

public class HomeTabListener implements RadioGroup.OnCheckedChangeListener {

    public final HomeFragment home;

    public HomeTabListener(HomeFragment home) {
        this.home  = home;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id changes nothing. Pages 0 and 1 follow the order in which
        // HomeFragment.loadData adds its fragments.
        if (R.id.rdoCeming == checkedId) {
            HomeFragment.getTestTab(this.home).setBackgroundColor(home.getResources().getColor(R.color.white));
            HomeFragment.getNamingTab(this.home).setBackgroundColor(home.getResources().getColor(R.color.transparent));
            HomeFragment.getViewPager(this.home).setCurrentItem(0);
        } else if (R.id.rdoQiming == checkedId) {
            HomeFragment.getNamingTab(this.home).setBackgroundColor(home.getResources().getColor(R.color.white));
            HomeFragment.getTestTab(this.home).setBackgroundColor(home.getResources().getColor(R.color.transparent));
            HomeFragment.getViewPager(this.home).setCurrentItem(1);
        }
    }
}
