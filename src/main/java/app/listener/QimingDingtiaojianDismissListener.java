/*
 * Click handler that only dismisses the activity's getUsageLimitDialog dialog and leaves the
 * activity open. QimingDingtiaojianCancelListener, by contrast, also finishes it.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianDismissListener implements View.OnClickListener {
    public final QimingListDingtiaojianActivity activity;

    public QimingDingtiaojianDismissListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        QimingListDingtiaojianActivity.getUsageLimitDialog(activity).dismiss();
    }
}
