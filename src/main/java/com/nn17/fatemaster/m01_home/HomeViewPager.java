/*
 * Adds nothing to BannerViewPager; both constructors only pass their arguments through, so layouts
 * and code can refer to the home pager by its own class name.
 */
package com.nn17.fatemaster.m01_home;

import android.content.Context;
import android.util.AttributeSet;

import com.nn17.fatemaster.base.views.bannernew.view.BannerViewPager;

/**
 * The pager of the home tabs (activity_home): the project's lockable ViewPager under the name
 * HomeActivity uses.
 */
public class HomeViewPager extends BannerViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
