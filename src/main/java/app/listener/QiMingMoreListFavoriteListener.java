/*
 * Handles the favorite button of one row in the more-list adapter: it logs the row position under
 * the activity's tag, then toggles that row's favorite state through toggleShoucangFor.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class QiMingMoreListFavoriteListener implements android.view.View.OnClickListener {
    public final QiMingMoreListActivity.MingziAdapter holder;
    /**
     * The position is fixed when the row's listener is made, so it must still index the list when
     * the click comes.
     */
    public final int position;

    public QiMingMoreListFavoriteListener(QiMingMoreListActivity.MingziAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.i(QiMingMoreListActivity.getTagValue(this.holder.activity), "点击了收藏" + this.position);
        QiMingMoreListActivity.toggleShoucangFor(this.holder.activity, this.position);
    }
}
