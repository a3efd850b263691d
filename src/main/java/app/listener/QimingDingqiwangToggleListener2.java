package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingDingqiwangToggleListener2 implements android.view.View.OnClickListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangToggleListener2(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The adjustShown flag is the expanded state. When true, the adjust layout is shown
        // with the down triangle; when false, it is hidden with the up triangle.
        QimingListDingqiwangActviity.setAdjustShown(this.activity, !QimingListDingqiwangActviity.isAdjustShown(this.activity));
        if (QimingListDingqiwangActviity.isAdjustShown(this.activity)) {
            QimingListDingqiwangActviity.getAdjustLayout(this.activity).setVisibility(View.VISIBLE);
            QimingListDingqiwangActviity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingxia);
            return;
        }
        QimingListDingqiwangActviity.getAdjustLayout(this.activity).setVisibility(View.GONE);
        QimingListDingqiwangActviity.getTriangleImage(this.activity).setImageResource(R.mipmap.sanjiaoxingshang);
    }
}
