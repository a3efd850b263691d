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
    public void a(Canvas canvas, Paint paint) {
        Path trianglePath=new Path();
        trianglePath.moveTo(e()/5,c()*4/5);
        trianglePath.lineTo(e()*4/5,c()*4/5);
        trianglePath.lineTo(e()/2,c()/5);
        trianglePath.close();
        canvas.drawPath(trianglePath,paint);
    }

    //创建并启动动画
    @Override
    public List<Animator> a() {

        List<Animator> animators=new ArrayList<>();

        PropertyValuesHolder propertyValuesHolderOne= PropertyValuesHolder.ofFloat("rotationX",0,180,180,0,0);
        PropertyValuesHolder propertyValuesHolderTwo= PropertyValuesHolder.ofFloat("rotationY",0,0,180,180,0);
        ObjectAnimator objectAnimator=ObjectAnimator.ofPropertyValuesHolder(d(),propertyValuesHolderTwo,propertyValuesHolderOne);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setDuration(2500);
        objectAnimator.start();

        animators.add(objectAnimator);
        return animators;
    }
}
