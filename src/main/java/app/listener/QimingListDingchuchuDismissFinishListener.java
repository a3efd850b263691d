/*
 * Button handler for a dialog on the Dingchuchu screen: a click dismisses that activity's alert
 * dialog, then finishes the activity.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class QimingListDingchuchuDismissFinishListener implements View.OnClickListener {
    public final NameDingchuchuLayoutListener layoutListener;

    public QimingListDingchuchuDismissFinishListener(NameDingchuchuLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the NameDingchuchuLayoutListener that this handler was
        // built with.
        QimingListDingchuchuActivity.getAlertDialog(layoutListener.activity).dismiss();
        layoutListener.activity.finish();
    }
}
