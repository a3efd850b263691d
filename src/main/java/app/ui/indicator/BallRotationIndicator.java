/*
 * Loading indicator that draws five dots, two in an upper row and three along the bottom, while it
 * spins the whole target view about its horizontal axis. createAnimation starts that rotation
 * itself and returns it in a list. draw only places the dots, because the view transform does the
 * turning.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import com.jcodecraeer.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 球球搅拌机效果
 */
public class BallRotationIndicator extends BaseIndicatorController {

    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {

        //圆的半径为控件宽度10份之一
        float circleRadius=getWidth()/10;
        // getWidth()/10 is integer division. For example, width 105 gives radius 10, upper dots
        // centred at x 26 and 78 (integer quarters), and y 20.
        canvas.drawCircle(getWidth()/4,circleRadius*2,circleRadius, paint);
        canvas.drawCircle(getWidth()*3/4,circleRadius*2,circleRadius, paint);

        // The bottom row sits at height minus one diameter. Its outer dots have centres one radius
        // from each side, so they touch both edges.
        canvas.drawCircle(circleRadius,getHeight()-2*circleRadius,circleRadius, paint);
        canvas.drawCircle(getWidth()/2,getHeight()-2*circleRadius,circleRadius, paint);
        canvas.drawCircle(getWidth()-circleRadius,getHeight()-2*circleRadius,circleRadius, paint);
    }

    //创建并启动动画
    @Override
    public List<Animator> createAnimation() {
        // One full rotationX turn every 1500 ms at a linear rate repeats forever without a pause
        // or a jump.
        PropertyValuesHolder propertyValuesHolder= PropertyValuesHolder.ofFloat("rotationX",0,360);
        ObjectAnimator objectAnimator=ObjectAnimator.ofPropertyValuesHolder(getTarget(),propertyValuesHolder);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(1500);
        objectAnimator.start();

        List<Animator> animatorList=new ArrayList<>();
        animatorList.add(objectAnimator);

        return animatorList;
    }
}
