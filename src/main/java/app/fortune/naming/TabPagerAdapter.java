package app.fortune.naming;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * fragments and titles are parallel lists, so index i in one pairs with index i in the other.
 * addFragment appends to both.
 */
public class TabPagerAdapter extends a.o.a.B {
    public a.o.a.m fRequestManager;
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabPagerAdapter (a.o.a.m fm) {
        super(fm);
        this.fRequestManager = fm;
        c();
    }

    public void addFragment(Fragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment c(int i) {
        // Throws IndexOutOfBoundsException for a position at or past the fragment count.
        return this.fragments.get(i);
    }

    public void clearFragments() {
        // Both lists are cleared together so they keep the same length.
        this.titles.clear();
        this.fragments.clear();
        b();
    }

    @Override
    public int a() {
        return this.fragments.size();
    }

    @Override
    public CharSequence a(int i) {
        return this.titles.get(i);
    }

    @Override
    public int a(Object obj) {
        // Returns -2 for every object, whatever it is.
        return -2;
    }
}
