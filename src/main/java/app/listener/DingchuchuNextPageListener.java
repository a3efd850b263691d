/*
 * Steps the activity's list back one page and requests that page's names. At page 0 the click does
 * nothing, so the page index never goes below zero.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class DingchuchuNextPageListener implements View.OnClickListener {

    public final QimingListDingchuchuActivity activity;

    public DingchuchuNextPageListener(QimingListDingchuchuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QimingListDingchuchuActivity.getPage(activity) == 0)
            return;
        QimingListDingchuchuActivity.decrementPage(activity);
        QimingListDingchuchuActivity.callRequestMingZiList(activity);
    }
}
