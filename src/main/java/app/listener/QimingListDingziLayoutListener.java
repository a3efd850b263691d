/*
 * Decides, once the name list view has been laid out, whether the Dingzi screen loads names: if
 * any of the three has-checks passes it requests the name list, otherwise it shows a dialog whose
 * button closes the screen.
 */
package app.listener;

import android.util.Log;
import android.view.ViewTreeObserver;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class QimingListDingziLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final QimingListDingziActivity activity;

    public QimingListDingziLayoutListener(QimingListDingziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the request or the dialog happens once, not on every later layout pass.
        QimingListDingziActivity.getNameListView(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The log prints the is* values, while the branch below tests the has* methods.
        Log.i(QimingListDingziActivity.getLogTag3(activity), "isHuiyuan = " + QimingListDingziActivity.isHuiyuan(activity) + " isDingdankehu = " + QimingListDingziActivity.isDingdankehu(activity) + " isYonghu = " + QimingListDingziActivity.isYonghu(activity));
        if (QimingListDingziActivity.hasHuiyuan(activity) || QimingListDingziActivity.hasDingdankehu(activity) || QimingListDingziActivity.hasYonghu(activity)) {
            QimingListDingziActivity.callRequestNameList(activity);
        } else {
            // The dialog asks the user to log in for more precise matching; its button both
            // dismisses it and finishes the activity.
            QimingListDingziActivity.callShowDialog(activity,
                    activity.getString(R.string.dengluhoujiechugengjingzhunpipeixianzhi),
                    new QimingListDingziDismissFinishListener(this));
        }

    }
}
