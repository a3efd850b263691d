/*
 * Opens the birth-time picker from the birth row. If no picker exists it creates one with
 * ShowSecondResultClickListener as its OK handler; otherwise it reuses the existing one.
 */
package app.fortune.naming;

import android.view.View;

import app.ui.timepicker.TimePickerDialog;

public class OpenSecondDialogClickListener implements View.OnClickListener {
    public final NameTestFragment host;

    public OpenSecondDialogClickListener(NameTestFragment h) {
        host = h;
    }

    @Override
    public void onClick(View view) {
        // Whichever open listener creates the picker first fixes its OK handler; a picker created
        // elsewhere keeps the handler it was given.
        if (NameTestFragment.getPickerDialog(host) == null) {
            NameTestFragment.setPickerDialog(host, new TimePickerDialog(host.getActivity()));
            NameTestFragment.getPickerDialog(host).setCancelable(false);
            NameTestFragment.getPickerDialog(host).setCanceledOnTouchOutside(false);
            NameTestFragment.getPickerDialog(host).setOkListener(new ShowSecondResultClickListener(this));
        }
        if (NameTestFragment.getPickerDialog(host).isShowing()) {
            return;
        }
        // Loads the picker with the fragment's stored year, month, day, hour and minute so it
        // opens on the current birth time.
        NameTestFragment.getPickerDialog(host).setDate(NameTestFragment.getYear7(host), NameTestFragment.getMonth8(host), NameTestFragment.getDay8(host), NameTestFragment.getHour8(host), NameTestFragment.getMinute8(host));
        NameTestFragment.getPickerDialog(host).show();
    }
}
