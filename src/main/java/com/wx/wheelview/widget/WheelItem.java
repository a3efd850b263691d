/*
 * Builds one row for a wheel list: a FrameLayout holding a centered horizontal LinearLayout 45dp
 * tall, with an icon followed by single-line text. All constructors build the same view tree.
 * Callers fill it through setImage and setText or through the public imageView and textView
 * fields, and the icon stays hidden until setImage is called.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;

public class WheelItem extends FrameLayout {

    public ImageView imageView;
    public TextView textView;

    public WheelItem(Context context) {
        super(context);
        initLayout();
    }

    public WheelItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public WheelItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(getContext(), 45.0F));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is in raw pixels, not dp, so 20px on each side is taken from the 45dp height on
        // every density; where 45dp comes out as 90px, only 50px remain for content.
        layout.setPadding(20, 20, 20, 20);
        layout.setGravity(Gravity.CENTER);
        addView(layout, layoutParams);

        ImageView nImageView = imageView = new ImageView(getContext());
        // The tags 100 and 101 let these views be found with findViewWithTag without keeping
        // references.
        nImageView.setTag(100);
        // GONE, not INVISIBLE, so the hidden icon takes no width and the text is centered alone.
        nImageView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineLayoutParams.rightMargin = 20;
        layout.addView(nImageView, lineLayoutParams);

        TextView txtTextView = textView = new TextView(getContext());
        txtTextView.setTag(101);
        // Together with setSingleLine, long text is cut to one line ending in an ellipsis instead
        // of wrapping past the fixed row height.
        txtTextView.setEllipsize(TextUtils.TruncateAt.END);
        txtTextView.setSingleLine();
        txtTextView.setIncludeFontPadding(false);
        txtTextView.setGravity(Gravity.CENTER);
        txtTextView.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams txt_LayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(txtTextView, txt_LayoutParams);
    }

    public void setImage(int resid) {
        // Making the icon visible pushes the text right by the icon's width plus the 20px margin.
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resid);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

}
