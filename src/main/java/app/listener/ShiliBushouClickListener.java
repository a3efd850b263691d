/*
 * On each click, hands shili_bushou to openMoreList of QimingListDingshiliActivity; the clicked
 * view is ignored, and only the key sets it apart from its siblings.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class ShiliBushouClickListener implements View.OnClickListener {

    public final QimingListDingshiliActivity activity;

    public ShiliBushouClickListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingshiliActivity.openMoreList(activity, "shili_bushou");
    }
}
