/*
 * Draws a grey chevron with a round-capped stroke 2 dp wide, pointing in the direction set through
 * setArrowDirection. The setter stores the value and invalidates the view, and onDraw rebuilds the
 * shared Path from the view's current size each time it runs. Any value other than LEFT, UP or
 * DOWN is drawn as RIGHT.
 */
package com.nn17.fatemaster.base.views.arrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron arrow for collapsible sections. Directions: 1 left, 2 up, 3 right (collapsed),
 * 4 down (expanded).
 */
public class ArrowView extends View {

    public static final int LEFT = 1;
    public static final int UP = 2;
    public static final int RIGHT = 3;
    public static final int DOWN = 4;

    /**
     * Only onDraw reads this field, so writing it directly shows nothing until the next redraw;
     * setArrowDirection forces that redraw.
     */
    public int arrowDirection = RIGHT;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF999999);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width scales with screen density, giving 2 px at density 1 and 6 px at density 3.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setArrowDirection(int direction) {
        arrowDirection = direction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // r is a quarter of the shorter side, so the chevron fits any aspect ratio. A 40x40 view
        // gives centre (20,20) and r 10, so RIGHT draws (15,10) to (25,20) to (15,30).
        float cx = w / 2, cy = h / 2, r = Math.min(w, h) / 4;
        // The Path is reused across draws, so it must be cleared here or earlier strokes would be
        // drawn again.
        path.reset();
        if (arrowDirection == LEFT) {
            path.moveTo(cx + r / 2, cy - r);
            path.lineTo(cx - r / 2, cy);
            path.lineTo(cx + r / 2, cy + r);
        } else if (arrowDirection == UP) {
            path.moveTo(cx - r, cy + r / 2);
            path.lineTo(cx, cy - r / 2);
            path.lineTo(cx + r, cy + r / 2);
        } else if (arrowDirection == DOWN) {
            path.moveTo(cx - r, cy - r / 2);
            path.lineTo(cx, cy + r / 2);
            path.lineTo(cx + r, cy - r / 2);
        } else {
            path.moveTo(cx - r / 2, cy - r);
            path.lineTo(cx + r / 2, cy);
            path.lineTo(cx - r / 2, cy + r);
        }
        canvas.drawPath(path, paint);
    }
}
