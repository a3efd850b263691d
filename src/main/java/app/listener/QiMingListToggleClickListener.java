/*
 * Expands and collapses the adjust panel on QiMingListActivity each time the view is clicked,
 * swapping the triangle icon to match.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListToggleClickListener implements View.OnClickListener {
    public final QiMingListActivity activity;

    public QiMingListToggleClickListener(QiMingListActivity qiMingListActivity) {
        this.activity = qiMingListActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        QiMingListActivity qiMingListActivity = this.activity;
        // The open state is kept in the activity's requesting flag, which this listener flips on
        // each click. True shows the panel with sanjiaoxingxia; false hides it with GONE, so it
        // takes no space, and shows sanjiaoxingshang.
        QiMingListActivity.setRequesting(qiMingListActivity, !QiMingListActivity.isRequesting(qiMingListActivity));
        if (QiMingListActivity.isRequesting(this.activity)) {
            QiMingListActivity.getAdjustLayout(this.activity).setVisibility(View.VISIBLE);
            QiMingListActivity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingxia);
        } else {
            QiMingListActivity.getAdjustLayout(this.activity).setVisibility(View.GONE);
            QiMingListActivity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingshang);
        }
    }
}
