/*
 * Scroller whose two startScroll overloads always hand the duration field to the superclass, 800
 * ms unless setDuration changed it, so a pager using it animates every page change at that length.
 */
package app.ui.pager.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

// 忽略传入的时长，始终使用固定的滚动时长
public class FixedDurationScroller extends Scroller {
    public int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public FixedDurationScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int d) {
        // The caller's d is dropped.
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Only scrolls started after this call use the new value; one already running keeps its
     * length.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
