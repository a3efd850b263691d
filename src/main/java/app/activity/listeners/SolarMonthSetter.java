/*
 * Selection callback that writes the chosen string into the activity's solarMonthInput view,
 * replacing its current text.
 */
package app.activity.listeners;

import com.nn17.fatemaster.base.BaseActivity;

public class SolarMonthSetter implements BaseActivity.SelectionCallback {
    public final BaseActivity activity;

    public SolarMonthSetter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        activity.solarMonthInput.setText(item);
    }
}
