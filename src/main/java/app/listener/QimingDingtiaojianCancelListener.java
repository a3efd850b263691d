/*
 * Handler passed with the prompt that QimingDingtiaojianLayoutListener shows. It dismisses the
 * activity's loading dialog and then finishes the activity, which leaves the screen.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianCancelListener implements View.OnClickListener {
    public final QimingDingtiaojianLayoutListener parent;

    public QimingDingtiaojianCancelListener(QimingDingtiaojianLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        QimingListDingtiaojianActivity.getLoadingDialog(parent.activity).dismiss();
        parent.activity.finish();
    }
}
