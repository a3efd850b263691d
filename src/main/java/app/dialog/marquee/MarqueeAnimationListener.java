/*
 * Hands the held view to LooperTextView.advanceTip each time an animation ends; start and repeat
 * events are ignored.
 */
package app.dialog.marquee;

import android.view.animation.Animation;

import com.nn17.fatemaster.base.views.scrolltextview.LooperTextView;

public class MarqueeAnimationListener implements Animation.AnimationListener {
    public final LooperTextView textView;

    public MarqueeAnimationListener(LooperTextView textView){
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Runs at the end of the animation, not on each repeat.
        LooperTextView.advanceTip(textView);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
