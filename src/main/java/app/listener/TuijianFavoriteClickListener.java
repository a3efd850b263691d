/*
 * Decides whether a favorite tap on MingziCeshiFromTuijianActivity is submitted or answered with a
 * login-limit dialog whose close button is a TuijianLoginDismissClickListener holding this
 * listener.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

/**
 * 推荐页收藏按钮点击监听器。
 */
public class TuijianFavoriteClickListener implements View.OnClickListener {
	public final MingziCeshiFromTuijianActivity activity;

	public TuijianFavoriteClickListener(MingziCeshiFromTuijianActivity a) { this.activity = a; }

	@Override
	public void onClick(View view) {
		// Only a logged-in user on a screen where accessIsTypeZero is false submits; failing
		// either check falls through to the login prompt.
		if (this.activity.isLoggedIn() && !MingziCeshiFromTuijianActivity.accessIsTypeZero(activity)) {
			MingziCeshiFromTuijianActivity.accessSubmitFavorite(activity);
			return;
		}

		// 否则弹出登录提示对话框
		MingziCeshiFromTuijianActivity.accessShowLoginLimitDialog(activity, activity.getString(R.string.dengluhoushoucang), new TuijianLoginDismissClickListener(TuijianFavoriteClickListener.this));
	}
}
