/*
 * On each touch event, walks the views under the ScrollView in screen coordinates to find whether
 * the point lies on a visible WheelView. While it does, the listener asks the ScrollView not to
 * intercept.
 */
package app.wheel.core.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.wx.wheelview.widget.WheelView;

/**
 * Lets a WheelView inside a ScrollView keep its own vertical gesture: while the finger is on a
 * wheel, the ScrollView neither intercepts nor scrolls.
 */
public class NestedScrollTouchListener implements View.OnTouchListener {

    public final ScrollView scrollView;

    public NestedScrollTouchListener(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        // Raw coordinates are matched against bounds from getLocationOnScreen, so the test works
        // whatever view this listener is set on.
        boolean onWheel = isOnWheel(scrollView, (int) event.getRawX(), (int) event.getRawY());
        // The flag is cleared on UP and CANCEL, so the next gesture can scroll the page again.
        scrollView.requestDisallowInterceptTouchEvent(onWheel && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        // Returning true marks the event handled whenever the point is on a wheel.
        return onWheel;
    }

    private boolean isOnWheel(View view, int rawX, int rawY) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        if (view.getVisibility() != View.VISIBLE || !bounds.contains(rawX, rawY)) {
            return false;
        }
        // Tested before the ViewGroup branch, so a wheel matches as a whole; among children, the
        // first match in index order ends the search.
        if (view instanceof WheelView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (isOnWheel(group.getChildAt(i), rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
