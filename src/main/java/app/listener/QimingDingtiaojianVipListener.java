/*
 * Click handler that calls showProgressStatic on the activity with the
 * R.string.kaitonghuiyuanjinkangaofen text. It reads no view state and ignores which view was
 * clicked.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianVipListener implements View.OnClickListener {
    public final QimingListDingtiaojianActivity activity;

    public QimingDingtiaojianVipListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QimingListDingtiaojianActivity.showProgressStatic(activity, activity.getString(R.string.kaitonghuiyuanjinkangaofen));
    }
}
