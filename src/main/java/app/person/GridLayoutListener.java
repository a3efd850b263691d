/*
 * Sizes QuanyiActivity's horizontal service grid after a global layout pass, then attaches the
 * service adapter. The result is five fixed-width columns laid side by side.
 */
package app.person;

import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.util.DensityUtil;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuanyiActivity activity;

    public GridLayoutListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once. The layout-param change below starts another
        // layout pass, which would otherwise call it again.
        activity.getHorizontalGrid().getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);

        int itemWidthDp = 112;
        int heightDp = 120;
        int itemWidth = DensityUtil.dpToPx(activity.getActivity(), itemWidthDp);
        int height = DensityUtil.dpToPx(activity.getActivity(), heightDp);
        // The width is five columns of 112 dp. If dpToPx gives 224 px for 112 dp, the grid is 1120
        // px wide, and with NO_STRETCH the 5 columns fill it exactly.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                itemWidth * 5, height);

        activity.getHorizontalGrid().setLayoutParams(params);
        activity.getHorizontalGrid().setColumnWidth(itemWidth);
        activity.getHorizontalGrid().setStretchMode(GridView.NO_STRETCH);
        activity.getHorizontalGrid().setNumColumns(5);
        // The adapter is attached last, after the size and column settings are in place.
        activity.getHorizontalGrid().setAdapter(activity.getServiceAdapter());
    }
}
