/*
 * Opens the birth-time picker when the birth row is tapped. It creates the fragment's shared
 * TimePickerDialog on first use and loads it with the fragment's current birth fields each time it
 * opens.
 */
package app.fortune.naming;

import android.view.View;

import app.ui.timepicker.TimePickerDialog;

public class OpenDialogClickListener implements View.OnClickListener {
    public final NameTestFragment fragment;

    public OpenDialogClickListener(NameTestFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Built once, the picker cannot be cancelled and sends OK to ShowResultClickListener.
        if (NameTestFragment.getPickerDialog(this.fragment) == null) {
            NameTestFragment.setPickerDialog(this.fragment, new TimePickerDialog(this.fragment.getActivity()));
            NameTestFragment.getPickerDialog(this.fragment).setCancelable(false);
            NameTestFragment.getPickerDialog(this.fragment).setCanceledOnTouchOutside(false);
            NameTestFragment.getPickerDialog(this.fragment).setOkListener(new ShowResultClickListener(this));
        }
        // A tap while the dialog is already up does nothing, so the selection in progress is not
        // reset.
        if (NameTestFragment.getPickerDialog(this.fragment).isShowing()) {
            return;
        }
        NameTestFragment.getPickerDialog(this.fragment).setDate(NameTestFragment.getYear2(this.fragment), NameTestFragment.getMonth3(this.fragment), NameTestFragment.getDay3(this.fragment), NameTestFragment.getHour3(this.fragment), NameTestFragment.getMinute3(this.fragment));
        NameTestFragment.getPickerDialog(this.fragment).show();
    }
}
