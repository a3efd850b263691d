/*
 * Grid that draws divider lines over its children after they have drawn themselves, using the
 * first child's width to count columns.
 */
package com.nn17.fatemaster.base.views.mygridview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nn17.fatemaster.R;

public class MyGridviewWithDivider extends MyGridView {


    public MyGridviewWithDivider(Context context) {
        super(context);
    }

    public MyGridviewWithDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridviewWithDivider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        final View itemCell = this.getChildAt(0);
        if (itemCell == null) {
            return;
        }
        // Column count is the grid width divided by the first child's width, for example 300 / 100
        // gives 3. totalViews counts only the attached children.
        final int viewColumns = this.getWidth() / itemCell.getWidth();
        int totalViews = this.getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.nn_black_normal));
        for (int index = 0; index < totalViews; ++index) {
            View view = this.getChildAt(index);
            // With 3 columns and 7 children, indexes 2 and 5 end rows and get a bottom line. Index
            // 6 lies in the short last row and gets only a right line. Index 4 gets a right line
            // but no bottom line because it equals totalViews - 3.
            if ((index + 1) % viewColumns == 0) { //只画底线
                if (index == totalViews - 1){// 最后一行
                } else {
                    canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(),
                            view.getBottom(), paint);
                }
            } else if ((index + 1) > totalViews - totalViews % viewColumns) { //画竖线
                canvas.drawLine(view.getRight(), view.getTop(), view.getRight(),
                        view.getBottom(), paint);
            } else {  //横竖都画
                canvas.drawLine(view.getRight(), view.getTop(), view.getRight(),
                        view.getBottom(), paint);
                if (index!=totalViews-2 && index!=totalViews-3)
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(),
                        view.getBottom(), paint);
            }
        }

        // For a short last row, this draws viewColumns - of vertical lines. They start at the last
        // child's right edge and step one cell width at a time. For example, 7 children in 3
        // columns give a line at that edge and another one cell further right.
        int of = totalViews % viewColumns;
        if (of != 0) {
            for (int index = 0; index < viewColumns - of; ++index) {
                View gv = this.getChildAt(totalViews - 1);
                canvas.drawLine(gv.getRight() + gv.getWidth() * index, gv.getTop(),
                        gv.getRight() + gv.getWidth() * index, gv.getBottom(), paint);
            }
        }
    }
}
