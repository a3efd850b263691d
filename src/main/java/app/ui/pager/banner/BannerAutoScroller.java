/*
 * Advances a banner's view pager by one page and re-posts the banner's scroll task after its
 * interval, so it keeps repeating only while the banner has more than one page and auto-scroll
 * stays on.
 */
package app.ui.pager.banner;

import com.nn17.fatemaster.base.views.bannernew.Banner;

public class BannerAutoScroller implements Runnable {
    public final Banner banner;

    public BannerAutoScroller(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        if (Banner.getCount(banner) > 1 && Banner.isAutoScrolling(banner)) {
            // Count 3: index 2 gives 2 % 3 + 1 = 3, which the next check wraps to 0; index 0 gives
            // 1.
            Banner.setCurrentIndex(banner, Banner.getCurrentIndex(banner) % Banner.getCount(banner) + 1);
            if (Banner.getCurrentIndex(banner) % Banner.getCount(banner) == 0) {
                Banner.setCurrentIndex(banner, 0);
            }
            Banner.getViewPager(banner).setCurrentItem(Banner.getCurrentIndex(banner));
            Banner.getHandler(banner).postDelayed(Banner.getScrollTask(banner), Banner.getScrollInterval(banner));
        }
    }
}
