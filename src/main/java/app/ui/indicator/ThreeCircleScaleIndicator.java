/*
 * Loading indicator with three dots in a horizontal row that pulse in size while the target view
 * rotates. A ValueAnimator drives scale through ScaleUpdateListener, which triggers each redraw.
 * An ObjectAnimator turns the view itself. Both run for one second and repeat forever, and draw
 * reads only scale and the view size.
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
 * 三个小球缩放并旋转
 */
public class ThreeCircleScaleIndicator extends BaseIndicatorController {

    //scale由0.5-1.0变化
    public float scale=0.5f;

    //绘制
    @Override
    public void draw(Canvas canvas, Paint paint) {
        //半径为10份之一
        float radius=getWidth()/10;
        // Example: width 100 gives radius 10 and centre 50. The dots are then centred at 20, 50
        // and 80, with one radius of space between neighbours at full scale.
        float centerx=getWidth()/2;
        float centery=getHeight()/2;

        //保存画布
        canvas.save();
        //画布移动到指定起始位置
        canvas.translate(centerx-radius*2-radius,centery);
        // Scaling after translating shrinks each dot about its own centre. Each save and restore
        // pair keeps one dot's transform from affecting the next dot.
        canvas.scale(scale,scale);
        //先画左侧的小圆球
        canvas.drawCircle(0,0,radius,paint);
        //画布回滚
        canvas.restore();

        //保存画布
        canvas.save();
        canvas.translate(centerx,centery);
        canvas.scale(scale,scale);
        //画中间的小圆球
        canvas.drawCircle(0,0,radius,paint);
        //画布回滚
        canvas.restore();

        //保存画布
        canvas.save();
        canvas.translate(centerx+radius*2+radius,centery);
        canvas.scale(scale,scale);
        //画右侧的小圆球
        canvas.drawCircle(0,0,radius,paint);
        //画布回滚
        canvas.restore();
    }

    //创建并启动动画
    @Override
    public List<Animator> createAnimation() {
        List<Animator> animatorList=new ArrayList<>();
        // The scale goes 0.5, 1, 0.5 to match the field's starting value of 0.5, so the first
        // frame and each repeat join without a jump.
        ValueAnimator scaleAnim=ValueAnimator.ofFloat(0.5f,1f,0.5f);
        scaleAnim.setDuration(1000);
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.addUpdateListener(new ScaleUpdateListener(this));
        scaleAnim.start();
        // The rotation keyframes 0, 180 and 360 make one full turn per second, so each repeat
        // starts where the last one ended.
        ObjectAnimator rotationAnim=ObjectAnimator.ofFloat(getTarget(),"rotation",0,180,360);
        rotationAnim.setDuration(1000);
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.start();
        animatorList.add(scaleAnim);
        animatorList.add(rotationAnim);

        return animatorList;
    }
}
