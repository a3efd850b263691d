/*
 * Selection callback that writes the chosen string into the activity's xingView, replacing its
 * current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class XingSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public XingSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.xingView.setText(item);
    }
}
