/*
 * Closes the owning time picker dialog when its cancel text is tapped, and does nothing else.
 */
package app.ui.timepicker;

import android.view.View;

public class CancelClickListener implements View.OnClickListener{

    public final TimePickerDialog dialog;

    public CancelClickListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
