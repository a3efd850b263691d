/*
 * Shows a fixed set of coloured title slides in a ViewPager and turns them on a timer. start()
 * attaches a BannerItemSource adapter, registers the banner as its own page-change listener and
 * posts scrollTask on the handler after scrollInterval. currentIndex holds the shared position:
 * onPageSelected keeps it current and setCurrentIndex lets other code write it. The static
 * accessors expose the same state to code that holds only a Banner reference.
 */
package com.nn17.fatemaster.base.views.bannernew;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callback.IndexListener;
import app.ui.pager.banner.BannerAutoScroller;
import app.ui.pager.banner.BannerItemListener;
import app.ui.pager.banner.FixedDurationScroller;
import app.ui.pager.banner.SafeHandler;

import com.nn17.fatemaster.base.views.bannernew.view.BannerViewPager;

import java.lang.reflect.Field;

/**
 * Home banner with its own four slides, in the order the click listener expects: 0 name test,
 * 1 naming, 2 articles, 3 membership. start() shows them and turns them automatically every
 * scrollInterval ms; a tap reports the slide's index to the listener set with setOnBannerListener.
 */
public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * The two arrays are indexed by the same slide number, so they must stay the same length;
     * count is taken from SLIDE_TITLES alone.
     */
    public static final String[] SLIDE_TITLES = {"名字测试", "宝宝起名", "发现好文", "会员权益"};
    public static final int[] SLIDE_COLORS = {0xFFC0392B, 0xFFD35400, 0xFF2471A3, 0xFF7D3C98};

    public BannerViewPager viewPager;
    public IndexListener itemClickListener;
    public SafeHandler handler = new SafeHandler();
    /**
     * The task is created with this banner; startAutoPlay and stopAutoPlay post it to handler and
     * cancel it.
     */
    public BannerAutoScroller scrollTask = new BannerAutoScroller(this);
    /**
     * Delay in milliseconds before each automatic turn.
     */
    public long scrollInterval = 3000;
    public boolean autoScrolling = true;
    public int currentIndex = 0;
    public int count = SLIDE_TITLES.length;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The replacement goes through reflection on a private ViewPager field. If that fails, the
        // error is only logged, the pager keeps its default scroller, and the banner still works.
        try {
            // Slides move with the fixed 800 ms scroll instead of the pager's own quick one.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new FixedDurationScroller(context));
        } catch (Exception e) {
            Log.i("Banner", "scroller " + e);
        }
    }

    public Banner setOnBannerListener(IndexListener listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * Each call installs a new adapter, so the slides are rebuilt and the pager starts again from
     * currentIndex.
     */
    public Banner start() {
        viewPager.setAdapter(new BannerItemSource(this));
        viewPager.addOnPageChangeListener(this);
        // This restores the slide last recorded in currentIndex, for example a value written with
        // setCurrentIndex before start.
        viewPager.setCurrentItem(currentIndex);
        if (autoScrolling) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        // Removing the task first leaves at most one turn pending, so repeated calls do not make
        // the banner turn faster.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, scrollInterval);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * Maps an adapter position to a slide index; with count 4, position 6 gives 2, and positions
     * below count map to themselves.
     */
    public int getRealPosition(int position) {
        return position % count;
    }

    @Override
    public void onPageSelected(int position) {
        // A swipe moves the automatic turn on from the slide now shown.
        currentIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Static read and write access to the banner's fields, taking the banner as an argument.
     */
    public static int getCount(Banner banner) {
        return banner.count;
    }

    public static boolean isAutoScrolling(Banner banner) {
        return banner.autoScrolling;
    }

    public static int getCurrentIndex(Banner banner) {
        return banner.currentIndex;
    }

    public static void setCurrentIndex(Banner banner, int index) {
        banner.currentIndex = index;
    }

    public static ViewPager getViewPager(Banner banner) {
        return banner.viewPager;
    }

    public static SafeHandler getHandler(Banner banner) {
        return banner.handler;
    }

    public static Runnable getScrollTask(Banner banner) {
        return banner.scrollTask;
    }

    public static long getScrollInterval(Banner banner) {
        return banner.scrollInterval;
    }

    public static IndexListener getItemClickListener(Banner banner) {
        return banner.itemClickListener;
    }

    /**
     * The slides: one coloured page with its title each.
     */
    public static class BannerItemSource extends PagerAdapter {
        /**
         * The adapter reads count and getRealPosition from this banner.
         */
        public final Banner banner;

        public BannerItemSource(Banner banner) {
            this.banner = banner;
        }

        @Override
        public int getCount() {
            // There is exactly one adapter position per slide, with no extra positions for
            // wrapping.
            return banner.count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the TextView it added, so the page view itself serves as the
            // key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView slide = new TextView(container.getContext());
            slide.setGravity(Gravity.CENTER);
            slide.setTextColor(0xFFFFFFFF);
            slide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Title and colour are looked up with the same real position, so each slide keeps its
            // matching pair.
            slide.setText(SLIDE_TITLES[banner.getRealPosition(position)]);
            slide.setBackgroundColor(SLIDE_COLORS[banner.getRealPosition(position)]);
            // The click listener is given the adapter and the raw adapter position.
            slide.setOnClickListener(new BannerItemListener(this, position));
            container.addView(slide);
            return slide;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the pager drop pages far from the current one;
            // instantiateItem builds them again when they are needed.
            container.removeView((View) object);
        }
    }
}
