/*
 * Reaches the activity through the owning TuijianFavoriteClickListener's field and dismisses
 * whatever accessCurrentDialog returns at click time.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;

// 关闭登录提示对话框。
public class TuijianLoginDismissClickListener implements View.OnClickListener {
	public final TuijianFavoriteClickListener owner;

	public TuijianLoginDismissClickListener(TuijianFavoriteClickListener o) {
		this.owner = o;
	}
	@Override
	public void onClick(View v) {
		MingziCeshiFromTuijianActivity.accessCurrentDialog(owner.activity).dismiss();
	}
}
