/*
 * Scales dp by the display density and adds 0.5 before truncating, to round: 10dp at density 2.75
 * is 27.5, which gives 28px. The other two names call the same code.
 */
package app.util;

import android.content.Context;

/**
 * dp 到 px 的换算（四舍五入）。dp2px、dip2px 是调用处的另两种写法。
 */
public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
