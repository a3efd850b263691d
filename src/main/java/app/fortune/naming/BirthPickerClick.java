/*
 * Opens the birth date-time picker for BirthNameFragment. The dialog is created and configured
 * only on the first tap and is stored in the fragment. Later taps reuse it, together with its
 * BirthPickerConfirmListener.
 */
package app.fortune.naming;

import android.view.View;

import app.ui.timepicker.TimePickerDialog;

public class BirthPickerClick implements View.OnClickListener {
    public final BirthNameFragment fragment;

    public BirthPickerClick(BirthNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (BirthNameFragment.getPickerDialog(fragment) == null) {
            BirthNameFragment.setPickerDialog(fragment, new TimePickerDialog(fragment.getActivity()));
            // Neither the back key nor a touch outside closes the dialog.
            // BirthPickerConfirmListener dismisses it after OK.
            BirthNameFragment.getPickerDialog(fragment).setCancelable(false);
            BirthNameFragment.getPickerDialog(fragment).setCanceledOnTouchOutside(false);
            BirthNameFragment.getPickerDialog(fragment).setOkListener(new BirthPickerConfirmListener(this));
        }
        // A repeated tap while the dialog is open returns here, so setDate does not overwrite a
        // choice in progress.
        if (BirthNameFragment.getPickerDialog(fragment).isShowing()) {
            return;
        }
        // Seeds the picker with the fragment's current fields, so it opens on the restored or last
        // confirmed time.
        BirthNameFragment.getPickerDialog(fragment).setDate(BirthNameFragment.getYear(fragment),
                BirthNameFragment.getMonthForDisplay(fragment),
                BirthNameFragment.getDayForDisplay(fragment),
                BirthNameFragment.getHourForDisplay(fragment),
                BirthNameFragment.getMinuteForDisplay(fragment));
        BirthNameFragment.getPickerDialog(fragment).show();
    }
}
