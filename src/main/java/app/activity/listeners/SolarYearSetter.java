/*
 * Selection callback that writes the chosen string into the activity's solarYearInput view,
 * replacing its current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class SolarYearSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public SolarYearSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.solarYearInput.setText(item);
    }
}
