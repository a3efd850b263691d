/*
 * ExpandableListView that measures its height to fit all rows, for use inside a scrolling parent.
 * It has only the constructor used for XML inflation.
 */
package com.nn17.fatemaster.base.views.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class AutoFitExpandaleListView extends ExpandableListView {

    public AutoFitExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This large AT_MOST spec is passed as the height spec, not the width.
        int widthMeasureSpecCustom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, widthMeasureSpecCustom);
    }
}
