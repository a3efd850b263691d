/*
 * Advances QiMingListActivity's list by one page. Logged-in users not in the isLoggedIn4 state
 * page forward; everyone else gets a dialog telling them to log in. In gaofen-only mode a page is
 * a slice of ten names from the full gaofen list, with a fetch only when that list runs short. In
 * any other mode the activity asks for the next page's names.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

import java.util.ArrayList;
import java.util.List;

public class NextPageListener implements View.OnClickListener {
    public final QiMingListActivity activity;

    public NextPageListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Both checks must pass; the dialog branch below is taken otherwise.
        if (activity.isLoggedIn() && !QiMingListActivity.isLoggedIn4(activity)) {
            int currentPage = QiMingListActivity.getPage(activity);
            int totalPages = QiMingListActivity.getTotalPages(activity);
            // Pages are counted from zero, so the last one is totalPages - 1 and a click there
            // does nothing.
            if (currentPage != totalPages - 1) {
                // Incremented before any request or slice, so all later steps use the new page.
                QiMingListActivity.incrementPage(activity);
            } else {
                return;
            }

            if (!QiMingListActivity.isOnlyGaofen(activity)) {
                QiMingListActivity.requestNamesOf(activity);
            } else {
                List<MingZi> newDatas;
                Log.i(QiMingListActivity.getTag7(activity), QiMingListActivity.getPage(activity)
                        + " " + QiMingListActivity.getPage(activity) * 10
                        + " " + QiMingListActivity.getAllGaofenList(activity).size());

                // With page 2 and 20 names held, 20 <= 20 means the page is not held locally and
                // must be fetched.
                if (QiMingListActivity.getAllGaofenList(activity).size()
                        <= QiMingListActivity.getPage(activity) * 10) {
                    QiMingListActivity.requestGaofenNamesOf(activity);
                } else {
                    newDatas = new ArrayList<>();
                    if (QiMingListActivity.getAllGaofenList(activity).size()
                            >= (QiMingListActivity.getPage(activity) + 1) * 10) {
                        // Each page holds 10 names: page 1 takes indices 10 up to but not
                        // including 20.
                        newDatas = QiMingListActivity.getAllGaofenList(activity).subList(
                                QiMingListActivity.getPage(activity) * 10,
                                (QiMingListActivity.getPage(activity) + 1) * 10);
                    } else {
                        // With 25 names held, page 2 takes only indices 20 up to but not including
                        // 25, which is a short page of 5.
                        newDatas = QiMingListActivity.getAllGaofenList(activity).subList(
                                QiMingListActivity.getPage(activity) * 10,
                                QiMingListActivity.getAllGaofenList(activity).size());
                    }

                    // Cleared and refilled in place, so the adapter keeps the same list object.
                    QiMingListActivity.getMingZiList(activity).clear();
                    for (int i = 0; i < newDatas.size(); i++) {
                        QiMingListActivity.getMingZiList(activity).add(newDatas.get(i));
                    }
                    Log.i(QiMingListActivity.getTag8(activity), "notifyDataSetChanged 317");
                    QiMingListActivity.getAdapter(activity).notifyDataSetChanged();
                    // The label is one-based: page 2 shows as 第3页.
                    QiMingListActivity.getPageText(activity).setText("第" +
                            (QiMingListActivity.getPage(activity) + 1) + "页， 共100页");
                }
            }
        } else {
            // The dismiss listener gets this listener, giving it access to the activity when the
            // dialog closes.
            QiMingListActivity.showConfirmDialogOf(activity,activity.getString(R.string.dengluhouchakangengduotuijian), new QiMingListDismissListener(this));
        }
    }
}
