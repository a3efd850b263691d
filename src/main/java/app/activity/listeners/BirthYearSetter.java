/*
 * Selection callback that writes the chosen string into the activity's birthYearInput view,
 * replacing its current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class BirthYearSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public BirthYearSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.birthYearInput.setText(item);
    }
}
