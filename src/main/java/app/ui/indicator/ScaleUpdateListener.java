package app.ui.indicator;

import android.animation.ValueAnimator;

/**
 * Animator listener that stores each animated float in ThreeCircleScaleIndicator.scale and asks
 * for a redraw with postInvalidate.
 */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ThreeCircleScaleIndicator owner;

    public ScaleUpdateListener(ThreeCircleScaleIndicator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.scale = (float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
