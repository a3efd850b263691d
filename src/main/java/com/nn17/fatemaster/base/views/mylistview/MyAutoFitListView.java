/*
 * ListView that measures tall enough to show every row instead of scrolling itself, so it can be
 * nested in a scrolling parent.
 */
package com.nn17.fatemaster.base.views.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyAutoFitListView extends ListView {

    public MyAutoFitListView(Context context) {
        super(context);
    }

    public MyAutoFitListView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyAutoFitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This AT_MOST spec becomes the height spec. Integer.MAX_VALUE >> 2 keeps the size inside
        // a MeasureSpec's 30 size bits.
        int widthMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, widthMeasureSpecCustom);
    }
}
