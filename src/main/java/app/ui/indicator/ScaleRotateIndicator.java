/*
 * Draws a square centred in the indicator and drives it with two endless one-second animators. One
 * scales it from 0.5 to 1 and back through IndicatorUpdateListener; the other turns the target
 * view through a full turn.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jcodecraeer.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 方块缩放并旋转
 */
public class ScaleRotateIndicator extends BaseIndicatorController {

    //currentValue由0.5-1.0变化，作为方块的缩放比例
    public float currentValue = 0.5f;

    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Uses a quarter of the shorter side: a 100×80 view gives half = 20, so the square is 40px
        // at scale 1 and 20px at 0.5. Translating first makes the scale grow from the centre.
        float half = Math.min(getWidth(), getHeight()) / 4f;
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.scale(currentValue, currentValue);
        canvas.drawRect(-half, -half, half, half, paint);
        canvas.restore();
    }

    //创建并启动动画
    @Override
    public List<Animator> createAnimation() {
        List<Animator> animatorList = new ArrayList<>();
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.5f, 1f, 0.5f);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.addUpdateListener(new IndicatorUpdateListener(this));
        scaleAnim.start();
        // This rotates the view, not the canvas; because 360 looks the same as 0, each repeat
        // starts where the last one ended.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 180, 360);
        rotationAnim.setDuration(1000);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.start();
        animatorList.add(scaleAnim);
        animatorList.add(rotationAnim);
        return animatorList;
    }
}
