/*
 * Handler passed with the prompt that QimingDingqiwangLayoutListener shows. It dismisses the
 * activity's loading dialog and then finishes the activity, which leaves the screen.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingDingqiwangCancelListener implements View.OnClickListener {
    public final QimingDingqiwangLayoutListener parent;

    public QimingDingqiwangCancelListener(QimingDingqiwangLayoutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        QimingListDingqiwangActviity.getLoadingDialog(parent.activity).dismiss();
        parent.activity.finish();
    }
}
