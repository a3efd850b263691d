/*
 * Runs on a global layout of the activity's name list view. It unregisters itself, logs three
 * flags, and then either requests the name list or shows a prompt. The prompt's handler is a
 * QimingDingtiaojianCancelListener that finishes the activity. Hooking layout means the request or
 * prompt starts only once the list view has been laid out.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingDingtiaojianLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QimingListDingtiaojianActivity activity;

    public QimingDingtiaojianLayoutListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once, so later layout passes, such as those
        // caused by filling the list, do not request again or show the prompt again.
        QimingListDingtiaojianActivity.getNameListView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i(QimingListDingtiaojianActivity.getTagFlag(activity), "isHuiyuan = " + QimingListDingtiaojianActivity.checkLoggedIn(activity) +
                " isDingdankehu = " + QimingListDingtiaojianActivity.checkHealthFlag(activity) +
                " isYonghu = " + QimingListDingtiaojianActivity.checkFixedFlag(activity));
        // Any of the three flags allows loading the list; otherwise ask the user to log in
        if (QimingListDingtiaojianActivity.isLoggedInFlag2(activity)
                || QimingListDingtiaojianActivity.checkHealthFlag2(activity)
                || QimingListDingtiaojianActivity.checkFixedFlag2(activity)) {
            QimingListDingtiaojianActivity.requestNameListStatic(activity);
            // This return means the prompt below is shown only when none of the three flags is
            // set.
            return;
        }
        QimingListDingtiaojianActivity.showDialogWithListener(activity, activity.getString(R.string.dengluhoujiechugengjingzhunpipeixianzhi), new QimingDingtiaojianCancelListener(this));
    }
}
