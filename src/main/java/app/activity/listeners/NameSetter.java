/*
 * Selection callback that writes the chosen string into the activity's nameView, replacing its
 * current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class NameSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public NameSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.nameView.setText(item);
    }
}
