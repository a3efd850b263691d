/*
 * Selection callback that writes the chosen string into the activity's sexView, replacing its
 * current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class SexSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public SexSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.sexView.setText(item);
    }
}
