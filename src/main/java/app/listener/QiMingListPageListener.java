/*
 * Steps QiMingListActivity back one page. In normal mode it asks the activity to request that
 * page's names. In high-score mode it pages through the already loaded gaofen list locally: it
 * copies one slice into the adapter's list, then refreshes the view and the page label.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

import java.util.ArrayList;
import java.util.List;

public class QiMingListPageListener implements View.OnClickListener {

    public final QiMingListActivity activity;

    public QiMingListPageListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Page 0 is the first page, so there is nothing earlier to show.
        if (QiMingListActivity.getPage(activity) == 0) {
            return;
        }
        QiMingListActivity.decrementPage(activity);
        if (!QiMingListActivity.isOnlyGaofen(activity)) {
            QiMingListActivity.requestNamesOf(activity);
        } else {
            // 高分列表在本地按每页 10 条分页
            List<MingZi> mingzis = new ArrayList<>();

            // Page p covers indices p*10 up to p*10+10. For example, page 2 with 25 loaded names
            // fails this test and takes subList(20, 25), which is five names.
            if (QiMingListActivity.getAllGaofenList(activity).size() >= (QiMingListActivity.getPage(activity) + 1) * 10) {
                mingzis = QiMingListActivity.getAllGaofenList(activity).subList(QiMingListActivity.getPage(activity) * 10, (QiMingListActivity.getPage(activity) + 1) * 10);
            } else {
                mingzis = QiMingListActivity.getAllGaofenList(activity).subList(QiMingListActivity.getPage(activity) * 10, QiMingListActivity.getAllGaofenList(activity).size());
            }

            // The adapter's own list is refilled in place, so notifyDataSetChanged shows the new
            // slice.
            QiMingListActivity.getMingZiList(activity).clear();
            for (int i = 0; i < mingzis.size(); i++) {
                QiMingListActivity.getMingZiList(activity).add(mingzis.get(i));
            }
            Log.i(QiMingListActivity.getTag6(activity), "notifyDataSetChanged 284");
            QiMingListActivity.getAdapter(activity).notifyDataSetChanged();
            QiMingListActivity.getPageText(activity).setText("第" + (QiMingListActivity.getPage(activity) + 1) + "页， 共100页");
        }
    }
}
