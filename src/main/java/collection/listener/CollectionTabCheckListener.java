/*
 * Switches the collection screen between its name pane and its article pane as the tab radio
 * buttons change, showing one layout and hiding the other.
 */
package collection.listener;

import android.view.View;
import android.widget.RadioGroup;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m11_shoucang.CollectionActivity;

public class CollectionTabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final CollectionActivity collectionActivity;

    public CollectionTabCheckListener(CollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // GONE rather than INVISIBLE frees the hidden pane's space. A checked id matching neither
        // button leaves both layouts unchanged.
        if (checkedId == R.id.rdomingzi) {
            CollectionActivity.getMingziLayout(collectionActivity).setVisibility(View.VISIBLE);
            CollectionActivity.getWenzhangLayout(collectionActivity).setVisibility(View.GONE);
        } else if (checkedId == R.id.rdowenzhang) {
            CollectionActivity.getMingziLayout(collectionActivity).setVisibility(View.GONE);
            CollectionActivity.getWenzhangLayout(collectionActivity).setVisibility(View.VISIBLE);
        }
    }
}
