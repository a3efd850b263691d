/*
 * Selection callback that writes the chosen string into the activity's mingView, replacing its
 * current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class MingSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public MingSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.mingView.setText(item);
    }
}
