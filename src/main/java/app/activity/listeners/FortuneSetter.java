/*
 * Shows each selected item as text in the given activity's fortune view.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class FortuneSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public FortuneSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        // Overwrites earlier text; fortuneView must be non-null here.
        activity.fortuneView.setText(item);
    }
}
