/*
 * A ScrollView that decides by the direction of a drag whether to take a touch gesture from its
 * children, so that a child which swipes sideways, such as a pager, keeps horizontal drags while
 * vertical drags scroll this view. Every constructor builds the same GestureDetector around
 * ScrollGestureListener. onInterceptTouchEvent intercepts only when ScrollView itself would
 * intercept and the detector also reports a mostly vertical scroll.
 */
package com.nn17.fatemaster.base.views.scrollerview_with_viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollerViewWithViewPager extends ScrollView
{
    public GestureDetector gestureDetector;
    public View.OnTouchListener touchListener;
    // 拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // The && short-circuits, so the detector only sees events that ScrollView already wants to
        // intercept, and it returns true only when onScroll reports a mostly vertical move.
        return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);


        //判断当前滑动的角度，如果大于45度，那么就允许父布局拦截，否则不拦截，由子布局去处理。
        //先调用系统的onInterceptTouchEvent(ev)；如果true，那么则执行gestureDetector.onTouchEvent(ev)
        //来判断上下滑动角度超过45度（父布局拦截事件），小于45(子布局处理：Viewpager的子布局)
    }
    // 定义手势事件
    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        public ScrollGestureListener() {}

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float Xscroll, float Yscroll)
        {
            // 上下滑动时，认为拦截该事件
            return Math.abs(Yscroll) > Math.abs(Xscroll);
        }
    }
    public ScrollerViewWithViewPager(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }
    public ScrollerViewWithViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    public ScrollerViewWithViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());


    }

}
