/*
 * Runs on a global layout of the activity's name list view. It unregisters itself, logs three
 * flags, and then either requests the names or shows a prompt. The prompt's handler is a
 * QimingDingqiwangCancelListener that finishes the activity. Hooking layout means the request or
 * prompt starts only once the list view has been laid out.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingDingqiwangLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QimingListDingqiwangActviity activity;

    public QimingDingqiwangLayoutListener(QimingListDingqiwangActviity activity) {
        this.activity =activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once, so later layout passes, such as those
        // caused by filling the list, do not request again or show the prompt again.
        QimingListDingqiwangActviity.getNameListView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Log.i(QimingListDingqiwangActviity.getLogTagB(activity), "isHuiyuan = " + QimingListDingqiwangActviity.isLoggedInB(activity) +
                " isDingdankehu = " + QimingListDingqiwangActviity.isLoginFreeB(activity) +
                " isYonghu = " + QimingListDingqiwangActviity.isHeld(activity));
        // Any of the three flags allows loading the list; otherwise ask the user to log in
        if (QimingListDingqiwangActviity.isLoggedInC(activity)
                || QimingListDingqiwangActviity.isLoginFreeC(activity)
                || QimingListDingqiwangActviity.isHeldB(activity)) {
            QimingListDingqiwangActviity.requestNamesStatic(activity);
            // This return means the prompt below is shown only when none of the three flags is
            // set.
            return;
        }
        QimingListDingqiwangActviity.showLoadingWithListener(activity, activity.getString(R.string.dengluhoujiechugengjingzhunpipeixianzhi), new QimingDingqiwangCancelListener(QimingDingqiwangLayoutListener.this));
    }
}
