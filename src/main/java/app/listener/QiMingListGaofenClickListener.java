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
        // For a member, ticking loads the high-score names and unticking the plain list, each from
        // its first page. Otherwise the membership prompt is shown instead.
        if (QiMingListActivity.isGaofenVisible(activity)) {
            activity.page = 0;
            if (activity.goodScoreCheckBox.isChecked()) {
                activity.allGaofenList.clear();
                activity.lastIndex = 0;
                QiMingListActivity.requestGaofenNamesOf(activity);
            } else {
                QiMingListActivity.requestNamesOf(activity);
            }
        } else {
            QiMingListActivity.showLoadingDialogOf(activity, activity.getString(R.string.kaitonghuiyuanjinkangaofen));
        }
    }
}
