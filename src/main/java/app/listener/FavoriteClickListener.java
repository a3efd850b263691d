/*
 * Click handler for the favourite control in a name list row. It logs the row position fixed at
 * construction under the activity's tag, then hands that position to toggleFavoriteOf on the
 * adapter's activity.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class FavoriteClickListener implements View.OnClickListener {
    public final QiMingListActivity.NameListAdapter holder;
    public final int position;

    public FavoriteClickListener(QiMingListActivity.NameListAdapter holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Log.i(QiMingListActivity.getTag3(holder.activity), "点击了收藏" + position);
        QiMingListActivity.toggleFavoriteOf(holder.activity,position);
    }
}
