/*
 * Selection callback that writes the chosen string into the activity's birthMonthInput view,
 * replacing its current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class BirthMonthSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public BirthMonthSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.birthMonthInput.setText(item);
    }
}
