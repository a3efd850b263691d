package app.ui.indicator;

import android.animation.ValueAnimator;

/**
 * Animator listener that stores each animated float in ScaleRotateIndicator.currentValue and asks
 * for a redraw with postInvalidate.
 */
public class IndicatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScaleRotateIndicator owner;

    public IndicatorUpdateListener(ScaleRotateIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.currentValue = (float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
