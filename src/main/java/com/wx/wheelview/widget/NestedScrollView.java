/*
 * A ScrollView whose every constructor installs a NestedScrollTouchListener wrapping this view as
 * its touch listener, so instances made in code or by XML inflation get the same touch handling.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.wheel.core.widget.NestedScrollTouchListener;

public class NestedScrollView extends ScrollView {

    public NestedScrollView(Context context) {
        super(context);
        initTouchListener();
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        // A view keeps only one OnTouchListener, so any later setOnTouchListener call from outside
        // replaces this one.
        setOnTouchListener(new NestedScrollTouchListener(this));
    }
}
