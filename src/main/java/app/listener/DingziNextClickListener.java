/*
 * Advances the QimingListDingziActivity name list by one page and requests that page. It first
 * checks membership, then checks whether the list is already on its last page.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class DingziNextClickListener implements View.OnClickListener {

    public final QimingListDingziActivity activity;

    public DingziNextClickListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Users who are neither 会员 nor 订单客户 get the membership prompt instead of a new page.
        if (!QimingListDingziActivity.isHuiyuan(activity) && !QimingListDingziActivity.isDingdankehu(activity)) {
            QimingListDingziActivity.callShowLoadingDialog(activity, activity.getString(R.string.kaitonghuiyuanchakangengduotiaojianqiming));
            return;
        }
        // Page indices run from 0 to pageCount - 1. With 10 pages, a click on index 9 is ignored,
        // so the index never passes the end.
        if (QimingListDingziActivity.getPageIndex(activity) == QimingListDingziActivity.getPageCount(activity) - 1) return;
        QimingListDingziActivity.incrementPageIndex(activity);
        QimingListDingziActivity.callRequestNameList(activity);
    }
}
