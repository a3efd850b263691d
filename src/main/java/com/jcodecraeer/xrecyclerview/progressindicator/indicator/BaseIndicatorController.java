/*
 * Base for an indicator that draws on a host view. Subclasses paint in draw and build animations
 * in createAnimation, reading the size and asking for redraws through the target. setTarget must
 * come first, because getWidth, getHeight and postInvalidate use the target directly.
 */
package com.jcodecraeer.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Drawing and animation of one loading indicator, hosted by a target view: the view calls draw
 * from its onDraw, and the animations created here change the drawing or the view itself.
 */
public abstract class BaseIndicatorController {

    public View target;

    public void setTarget(View target) {
        this.target = target;
    }

    public View getTarget() {
        return target;
    }

    public int getWidth() {
        return target.getWidth();
    }

    public int getHeight() {
        return target.getHeight();
    }

    /**
     * Can be called off the UI thread, since View.postInvalidate queues the redraw for it.
     */
    public void postInvalidate() {
        target.postInvalidate();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * Creates and starts the animations; they run until cancelled.
     */
    public abstract List<Animator> createAnimation();
}
