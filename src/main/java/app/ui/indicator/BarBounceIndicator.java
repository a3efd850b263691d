/*
 * Loading indicator with three dots in a row that rise and fall one after another. Each dot's y
 * position is stored in offsets. Each dot has its own ValueAnimator, which writes its slot through
 * BarUpdateListener and requests a redraw. draw then translates each dot to that stored value.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jcodecraeer.xrecyclerview.progressindicator.indicator.BaseIndicatorController;

import java.util.ArrayList;
import java.util.List;

/**
 * 三个跳动的小球
 */
public class BarBounceIndicator extends BaseIndicatorController {

    //3个小球的偏移
    public float[] offsets=new float[3];

    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {
        //圆点的半径
        float indicatorRadius=(getWidth()-8f)/6f;

        //控件的中点
        float centerX=getWidth()/2;
        //第一个小球的起始x坐标
        float leftX=centerX-(indicatorRadius*2+4);

        // Example: width 68 gives radius 10, centre 34 and leftX 10, so the dots sit at x 10, 34
        // and 58, a diameter plus 4 apart. Until an animator updates them, offsets are 0 and the
        // dots are drawn at y 0.
        for (int i = 0; i <3 ; i++) {
            canvas.save();
            canvas.translate(leftX+2*indicatorRadius*i+4*i,offsets[i]);
            canvas.drawCircle(0,0,indicatorRadius,paint);
            canvas.restore();
        }
    }

    //创建并启动动画
    @Override
    public List<Animator> createAnimation() {
        List<Animator>animatorList=new ArrayList<>();

        float indicatorRadius=(getWidth()-8f)/6f;

        //每个小球动画延迟
        int[]delay=new int[]{70,140,210};

        for (int i = 0; i <3; i++) {
            // Each dot rises one diameter from mid-height and returns within 600 ms. With height
            // 68 and radius 10 the path is 34, 14, 34.
            ValueAnimator valueAnimator=ValueAnimator.ofFloat(getHeight()/2,getHeight()/2-2*indicatorRadius,getHeight()/2);
            valueAnimator.setDuration(600);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            // The start delays of 70, 140 and 210 ms set each dot's phase, so the three bounce in
            // a wave.
            valueAnimator.setStartDelay(delay[i]);
            valueAnimator.addUpdateListener(new BarUpdateListener(this, i));
            valueAnimator.start();
            animatorList.add(valueAnimator);
        }
        return animatorList;
    }
}
