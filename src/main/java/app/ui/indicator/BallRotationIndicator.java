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
    public void a(Canvas canvas, Paint paint) {

        //圆的半径为控件宽度10份之一
        float circleRadius=e()/10;
        canvas.drawCircle(e()/4,circleRadius*2,circleRadius, paint);
        canvas.drawCircle(e()*3/4,circleRadius*2,circleRadius, paint);

        canvas.drawCircle(circleRadius,c()-2*circleRadius,circleRadius, paint);
        canvas.drawCircle(e()/2,c()-2*circleRadius,circleRadius, paint);
        canvas.drawCircle(e()-circleRadius,c()-2*circleRadius,circleRadius, paint);
    }

    //创建并启动动画
    @Override
    public List<Animator> a() {
        PropertyValuesHolder propertyValuesHolder= PropertyValuesHolder.ofFloat("rotationX",0,360);
        ObjectAnimator objectAnimator=ObjectAnimator.ofPropertyValuesHolder(d(),propertyValuesHolder);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(1500);
        objectAnimator.start();

        List<Animator> animatorList=new ArrayList<>();
        animatorList.add(objectAnimator);

        return animatorList;
    }
}
