/*
 * On each click, gives the key shili_wuxing to openMoreList of QimingListDingshiliActivity,
 * ignoring which view was clicked, just as its sibling listeners do with their own keys.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class ShiliWuxingClickListener implements View.OnClickListener {

    public final QimingListDingshiliActivity activity;

    public ShiliWuxingClickListener(QimingListDingshiliActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QimingListDingshiliActivity.openMoreList(activity, "shili_wuxing");
    }
}
