/*
 * Moves the activity's list forward one page and requests it. Only users who pass at least one of
 * the two login checks get the next page; everyone else sees the membership prompt instead.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuPrevPageListener implements View.OnClickListener {

    public final QimingListDingchuchuActivity activity;

    public DingchuchuPrevPageListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!QimingListDingchuchuActivity.isLoggedIn(activity) && !QimingListDingchuchuActivity.isLoggedInFlag(activity)) {
            QimingListDingchuchuActivity.showLoadingDialogOf(activity, activity.getString(R.string.kaitonghuiyuanchakangengduotiaojianqiming));
            return;
        }
        // The last page index is maxPage - 1, so with a maximum of 5 a click on page 4 stops here.
        if (QimingListDingchuchuActivity.getPage(activity) == QimingListDingchuchuActivity.getMaxPage(activity) - 1)
            return;
        QimingListDingchuchuActivity.incrementPage(activity);
        QimingListDingchuchuActivity.callRequestMingZiList(activity);
    }
}
