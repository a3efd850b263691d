package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Button handler for the dialog QimingListDingziLayoutListener opens: a click dismisses the Dingzi
 * activity's alert dialog, then finishes that activity.
 */
public class QimingListDingziDismissFinishListener implements View.OnClickListener {
    public final QimingListDingziLayoutListener layoutListener;

    public QimingListDingziDismissFinishListener(QimingListDingziLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the layout listener that created this handler.
        QimingListDingziActivity.getAlertDialog(layoutListener.activity).dismiss();
        layoutListener.activity.finish();
    }
}
