/*
 * Item-click listener that MingrenFragment sets on its second list; it keeps that fragment as
 * owner, and its handler takes no action on a click.
 */
package app.fortune.wuxingbazi;

import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final MingrenFragment owner;

    public ItemClickListener(MingrenFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
