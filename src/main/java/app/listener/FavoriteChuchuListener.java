/*
 * Logs a favourite tap with the row index, then leaves the favourite toggle for that row to
 * QimingListDingchuchuActivity.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity.MingZiAdapter;

public class FavoriteChuchuListener implements View.OnClickListener {
    public final MingZiAdapter holder;
    /**
     * The index is fixed when the row is bound, so it must still match the list when the row is
     * tapped.
     */
    public final int position;

    public FavoriteChuchuListener(MingZiAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Log.i(QimingListDingchuchuActivity.getTag(holder.activity),
                "点击了收藏" + position);

        QimingListDingchuchuActivity.toggleShoucangOf(holder.activity, position);
    }
}
