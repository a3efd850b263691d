/*
 * Handles the favorite button of one row in the Dingqiwang name list: it logs the row position
 * under the activity's log tag and calls toggleFavoriteStatic for that position.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QimingDingqiwangFavoriteListener implements android.view.View.OnClickListener {
    public final QimingListDingqiwangActviity.NameListAdapter holder;
    /**
     * Fixed when the adapter builds the listener for a row, so it must still index the list at
     * click time.
     */
    public final int position;

    public QimingDingqiwangFavoriteListener(QimingListDingqiwangActviity.NameListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.i(QimingListDingqiwangActviity.getLogTag(this.holder.activity), "点击了收藏" + this.position);
        QimingListDingqiwangActviity.toggleFavoriteStatic(this.holder.activity, this.position);
    }
}
