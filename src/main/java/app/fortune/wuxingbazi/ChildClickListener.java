/*
 * Handles child-row clicks on the first expandable list of MingrenFragment, which registers it
 * there, and returns false so each click counts as not handled.
 */
package app.fortune.wuxingbazi;

import android.view.View;
import android.widget.ExpandableListView;

public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final MingrenFragment owner;

    public ChildClickListener(MingrenFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

}
