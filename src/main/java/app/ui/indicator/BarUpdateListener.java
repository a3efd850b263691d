package app.ui.indicator;

import android.animation.ValueAnimator;

/**
 * Animator listener that copies the current animated value into the offsets slot chosen by index
 * and asks the indicator to redraw through postInvalidate.
 */
public class BarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BarBounceIndicator owner;
    public final int index;

    public BarUpdateListener(BarBounceIndicator owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.offsets[index] = (float) animation.getAnimatedValue();
        owner.postInvalidate();
    }
}
