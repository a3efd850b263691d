/*
 * Draws its drawable as a circle instead of using ImageView's own drawing. onDraw turns the
 * drawable into a bitmap and makes a mutable copy. It hands the copy to createCircleBitmap, which
 * scales it to the view size and masks it with a white circle. The result is drawn at the view's
 * origin, and fresh bitmaps are built on every draw.
 */
package com.nn17.fatemaster.base.views.circleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    public Context context;

    public CircleImageView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    private void init() {
    }

    /**
     * Scales the source to exactly diameter by diameter1, so the centring offsets below work out
     * to zero. The circle is centred in the view with a radius of half the width: a 200 by 120
     * view gives centre (100, 60) and radius 100, so the mask is cut off at the top and bottom.
     */
    private Bitmap createCircleBitmap(Bitmap scaledSrcBmp, int diameter, int diameter1) {
        Bitmap scaledSrcBmp1 = Bitmap.createScaledBitmap(scaledSrcBmp, diameter, diameter1, true);
        Bitmap output = Bitmap.createBitmap(diameter, diameter1, Bitmap.Config.ARGB_8888);
        Rect rect = new Rect(0, 0, diameter, diameter1);
        Rect rectSquare = new Rect((diameter - scaledSrcBmp1.getWidth()) / 2, (diameter1 - scaledSrcBmp1.getHeight()) / 2, diameter,diameter1);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(context.getResources().getColor(android.R.color.white));

        Canvas canvas = new Canvas(output);
        canvas.drawCircle(diameter / 2, diameter1 / 2, diameter / 2, paint);
        // SRC_IN keeps the bitmap only where the circle was drawn
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaledSrcBmp1, (diameter - scaledSrcBmp1.getWidth()) / 2, (diameter1 - scaledSrcBmp1.getHeight()) / 2, paint);
        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        // Bitmap.createBitmap throws on a zero width or height, so nothing is drawn until the view
        // has been laid out.
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            return;
        }

        BitmapDrawable bitmapDrawable = null;
        // Drawables other than BitmapDrawable are first rendered into a bitmap of the view's
        // size.
        Bitmap b;
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) drawable;
            b = bitmapDrawable.getBitmap();
        } else {
            b = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            // The drawable's bounds are saved and restored, so stretching it to the view for this
            // snapshot leaves its own bounds as they were.
            Rect bounds = drawable.copyBounds();
            drawable.setBounds(0, 0, b.getWidth(), b.getHeight());
            drawable.draw(new Canvas(b));
            drawable.setBounds(bounds);
        }

        Bitmap copy = b.copy(Bitmap.Config.ARGB_8888,true);

        Bitmap round = createCircleBitmap(copy, this.getWidth(), this.getHeight());
        canvas.drawBitmap(round, 0, 0, null);
    }
}
