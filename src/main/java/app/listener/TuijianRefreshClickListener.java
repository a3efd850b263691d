/*
 * Handles a tap on the tips area of MingziCeshiFromTuijianActivity, using a flag read from and
 * written to PrefsStore with the application context.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

import app.util.PrefsStore;

/**
 * 推荐页提示点击监听器：已显示过收藏提示时隐藏提示栏，否则切换到收藏提示并记录已显示。
 */
public class TuijianRefreshClickListener implements View.OnClickListener {
	public final MingziCeshiFromTuijianActivity activity;

	public TuijianRefreshClickListener(MingziCeshiFromTuijianActivity a) { this.activity = a; }
	@Override
	public void onClick(View view) {
		// The flag is read on every tap rather than cached, so the write below takes effect on the
		// very next click.
		boolean shoucanghaomingisShowed= PrefsStore.isShowedShoucanghaomingTip(activity.getApplicationContext());
			 if(shoucanghaomingisShowed){
				 MingziCeshiFromTuijianActivity.accessTipsLayout(activity).setVisibility(View.GONE);
			 }else {
				 // The three tab hint views are hidden and the three favorite hint views are
				 // shown, then the flag is marked, so the next tap takes the branch above and
				 // hides the tips layout.
				 MingziCeshiFromTuijianActivity.accessTabLayout(activity).setVisibility(View.GONE);
				 MingziCeshiFromTuijianActivity.accessTabTipsText(activity).setVisibility(View.GONE);
				 MingziCeshiFromTuijianActivity.accessTabKnowText(activity).setVisibility(View.GONE);
				 MingziCeshiFromTuijianActivity.accessFavoriteTipLayout(activity).setVisibility(View.VISIBLE);
				 MingziCeshiFromTuijianActivity.accessFavoriteLayout(activity).setVisibility(View.VISIBLE);
				 MingziCeshiFromTuijianActivity.accessFavoriteKnowText(activity).setVisibility(View.VISIBLE);
				 PrefsStore.markShoucanghaomingShown(activity.getApplicationContext());
			 }
	}
}
