/*
 * Makes a click call refreshConditionVisibility on QimingListDingqiwangActviity; the listener
 * keeps no state besides the activity.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingDingqiwangClickListener implements android.view.View.OnClickListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangClickListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingqiwangActviity.refreshConditionVisibility(this.activity);
    }
}
