/*
 * Logs a favourite tap with the row index and hands it to QimingListDingziActivity, which does the
 * actual favourite work.
 */
package app.listener;

import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingziActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity.NameAdapter;

public class FavoriteDingziListener implements View.OnClickListener {
    public final NameAdapter holder;
    /**
     * The index comes from binding, so the list must not shift before the tap arrives.
     */
    public final int position;

    public FavoriteDingziListener(NameAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        Log.i(QimingListDingziActivity.getLogTag(holder.activity),
                "点击了收藏" + position);
        QimingListDingziActivity.callOnFavoriteClicked(holder.activity, position);
    }
}
