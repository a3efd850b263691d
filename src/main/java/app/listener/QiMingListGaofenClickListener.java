package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingListGaofenClickListener implements View.OnClickListener {

    public final QiMingListActivity activity;

    public QiMingListGaofenClickListener(QiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When gaofen is visible, the high-score names are requested. Otherwise the membership
        // prompt is shown instead.
        if (QiMingListActivity.isGaofenVisible(activity)) {
            QiMingListActivity.requestGaofenNamesOf(activity);
        } else {
            QiMingListActivity.showLoadingDialogOf(activity, activity.getString(R.string.kaitonghuiyuanjinkangaofen));
        }
    }
}
