/*
 * Supplies pages to a pager from two parallel lists, fragments and titles, which addFragment keeps
 * index-aligned. getItem, getPageTitle and getCount read these lists by position.
 */
package app.fortune.naming;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabPagerAdapter (FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        saveState();
    }

    /**
     * Unlike clearFragments, adding does not notify the pager of the change.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    public void clearFragments() {
        this.titles.clear();
        this.fragments.clear();
        // notifyDataSetChanged makes the pager query getItemPosition again for its current pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles.get(i);
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE. After each data change, every existing page is treated
        // as removed and is rebuilt from getItem.
        return -2;
    }
}
