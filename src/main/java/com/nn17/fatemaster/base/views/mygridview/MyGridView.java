/*
 * GridView that measures itself tall enough to hold every row, so it can sit inside a scrolling
 * parent.
 */
package com.nn17.fatemaster.base.views.mygridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This AT_MOST spec is passed as the height spec. The size is shifted right by two so it
        // fits the 30-bit size field of a MeasureSpec.
        int widthMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, widthMeasureSpecCustom);
    }

}
