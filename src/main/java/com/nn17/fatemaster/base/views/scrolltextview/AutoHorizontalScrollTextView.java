/*
 * A text view whose text always scrolls as a marquee: every constructor leads to the
 * three-argument one, which turns on marquee ellipsizing and makes the view focusable.
 */
package com.nn17.fatemaster.base.views.scrolltextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义滚动TextView
 */
public class AutoHorizontalScrollTextView extends AppCompatTextView {
    public AutoHorizontalScrollTextView(Context context) {
        this(context, null);
    }

    private void setupMarquee() {
        setClickable(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);//设置为跑马灯效果
        setFocusable(true);//设置可获取焦点
        setFocusableInTouchMode(true);
    }

    public AutoHorizontalScrollTextView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHorizontalScrollTextView (Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMarquee();
    }

    @Override
    public boolean isFocused() {
        // Reporting focus every time lets the marquee keep scrolling while another view holds the
        // real focus, because a TextView marquee only runs while the view is focused or selected.
        return true;
    }
}
