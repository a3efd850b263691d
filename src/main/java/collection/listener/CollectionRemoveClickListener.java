/*
 * Removes one saved name when a row's remove control is clicked, handing the position captured at
 * construction to the activity's removeMingzi.
 */
package collection.listener;

import android.view.View;

import com.nn17.fatemaster.m11_shoucang.CollectionActivity;

public class CollectionRemoveClickListener implements View.OnClickListener {

    public final CollectionActivity.MingziShoucangAdapter adapter;
    public final int position;

    public CollectionRemoveClickListener(CollectionActivity.MingziShoucangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CollectionActivity.removeMingzi(adapter.collectionActivity, position);
    }
}
