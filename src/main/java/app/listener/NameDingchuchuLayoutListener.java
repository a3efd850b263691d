/*
 * Global layout callback for the list view of QimingListDingchuchuActivity; on the pass that
 * reaches it, it either requests the name list or shows a confirm dialog.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class NameDingchuchuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final QimingListDingchuchuActivity activity;

	public NameDingchuchuLayoutListener(QimingListDingchuchuActivity a) {
		this.activity = a;
	}
	@Override
	public void onGlobalLayout() {
		// 绑定一次之后删除监听器，否则会反复触发。
		QimingListDingchuchuActivity.getListView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// Logs the three account flags under the activity's tag so the choice below can be traced.
		Log.i(QimingListDingchuchuActivity.getTag2(activity), "isHuiyuan = " + QimingListDingchuchuActivity.isHuiyuan(activity) + " isDingdankehu = " + QimingListDingchuchuActivity.isDingdankehu(activity) + " isYonghu = " + QimingListDingchuchuActivity.isYonghu(activity));
		// Any one of the three allowed checks is enough to request the list; only when all are
		// false is the dialog shown, with the dengluhoujiechugengjingzhunpipeixianzhi text and a
		// QimingListDingchuchuDismissFinishListener built from this listener.
		if(QimingListDingchuchuActivity.isHuiyuanAllowed(activity) || QimingListDingchuchuActivity.isDingdankehuAllowed(activity) || QimingListDingchuchuActivity.isYonghuAllowed(activity)) {
			QimingListDingchuchuActivity.callRequestMingZiList(activity);
		}else {
			QimingListDingchuchuActivity.showConfirmDialogOf(activity, activity.getString(R.string.dengluhoujiechugengjingzhunpipeixianzhi), new QimingListDingchuchuDismissFinishListener(this));
		}
	}
}
