/*
 * Click handler that dismisses the given picker dialog; bindViews puts it on the cancel button.
 */
package app.dialog.picker;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final DateTimePickerDialog dialog;

    public CancelClickListener(DateTimePickerDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
