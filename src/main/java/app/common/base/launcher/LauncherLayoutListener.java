/*
 * Sizes the launcher's ad area once its layout is known, then starts loading the ad config. The
 * width becomes the screen width, and the height follows a 16:9 ratio on tall screens or 3:2
 * otherwise.
 */
package app.common.base.launcher;

import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.m00_launcher.LauncherActivity;

public class LauncherLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LauncherActivity launcherActivity;

    public LauncherLayoutListener(LauncherActivity launcherActivity) {
        this.launcherActivity = launcherActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; otherwise every later layout pass would
        // resize the area and load the ad config again.
        LauncherActivity.getAdLayout(launcherActivity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int screenWidth = launcherActivity.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = LauncherActivity.getAdLayout(launcherActivity).getLayoutParams();
        params.width = screenWidth;
        if (launcherActivity.isTallScreen()) {
            // For example, a width of 1080 gives 1920 on a tall screen and 1620 otherwise; integer
            // division drops any fraction.
            params.height = (params.width * 16) / 9;//设置当前控件布局的高度
        } else {
            params.height = (params.width * 3) / 2;//设置当前控件布局的高度
        }
        Log.i(LauncherActivity.getLogTag(launcherActivity), "params = " + params.width + " " + params.height);
        LauncherActivity.getAdLayout(launcherActivity).setLayoutParams(params);
        // Loading starts only after setLayoutParams, so the ad area already has its final size.
        LauncherActivity.loadAdConfig(launcherActivity);
    }
}
