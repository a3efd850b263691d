/*
 * Moves the condition list one page forward, but only for users who are VIP or hold the condition
 * VIP right; anyone else gets the upgrade dialog and the page stays put.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class NextPageClickListener implements View.OnClickListener {
    private final QimingListDingtiaojianActivity activity;

    public NextPageClickListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View v) {
                if (!activity.isVip() && !activity.isTiaojianVip()) {
                    activity.showVipDialog(activity.getString(R.string.kaitonghuiyuanchakangengduotiaojianqiming));
                    return;
                }

                // Page indices start at 0, so with 5 pages the last index is 4 and a click there
                // does nothing; otherwise the index advances and the page is redrawn.
                if (activity.getPageIndex() == activity.getPageCount() - 1) {
                    return;
                }
                activity.nextPage();
                activity.refreshPage();
            }
        };
