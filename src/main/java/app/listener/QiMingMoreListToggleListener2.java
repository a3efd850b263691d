/*
 * Expands or collapses the adjustment panel of the more-list screen on each click, keeping the
 * panel's visibility and the triangle image in step with the activity's adjustShown flag.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListToggleListener2 implements android.view.View.OnClickListener {
    public final QiMingMoreListActivity activity;

    public QiMingMoreListToggleListener2(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips first and is read back, so the branch follows the new state: true shows
        // the panel with sanjiaoxingxia, false sets it GONE with sanjiaoxingshang.
        QiMingMoreListActivity.setAdjustShown(this.activity, !QiMingMoreListActivity.isAdjustShown(this.activity));
        if (QiMingMoreListActivity.isAdjustShown(this.activity)) {
            QiMingMoreListActivity.getTiaozhengLayout(this.activity).setVisibility(View.VISIBLE);
            QiMingMoreListActivity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingxia);
            return;
        }
        QiMingMoreListActivity.getTiaozhengLayout(this.activity).setVisibility(View.GONE);
        QiMingMoreListActivity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingshang);
    }
}
