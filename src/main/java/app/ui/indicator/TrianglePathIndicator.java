/*
 * Loading indicator that draws one filled triangle and flips the whole target view in sequence
 * about its X and Y axes. draw builds the triangle from the current size, and createAnimation
 * starts one endless 2.5-second animator on the view and returns it.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import com.jcodecraeer.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 三角形翻转
 */
public class TrianglePathIndicator extends BaseIndicatorController {

    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {
        Path trianglePath=new Path();
        // Example: a 100 by 100 view gives corners at (20,80), (80,80) and (50,20). The base lies
        // on the lower fifth line and the apex on the upper fifth line.
        trianglePath.moveTo(getWidth()/5,getHeight()*4/5);
        trianglePath.lineTo(getWidth()*4/5,getHeight()*4/5);
        trianglePath.lineTo(getWidth()/2,getHeight()/5);
        trianglePath.close();
        canvas.drawPath(trianglePath,paint);
    }

    //创建并启动动画
    @Override
    public List<Animator> createAnimation() {

        List<Animator> animators=new ArrayList<>();

        // The five keyframes are 625 ms apart. X turns to 180, then Y turns to 180, then X returns
        // to 0, then Y returns to 0, so only one axis moves in each quarter.
        PropertyValuesHolder propertyValuesHolderOne= PropertyValuesHolder.ofFloat("rotationX",0,180,180,0,0);
        PropertyValuesHolder propertyValuesHolderTwo= PropertyValuesHolder.ofFloat("rotationY",0,0,180,180,0);
        ObjectAnimator objectAnimator=ObjectAnimator.ofPropertyValuesHolder(getTarget(),propertyValuesHolderTwo,propertyValuesHolderOne);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(2500);
        objectAnimator.start();

        animators.add(objectAnimator);
        return animators;
    }
}
