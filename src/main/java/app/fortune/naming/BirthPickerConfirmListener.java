/*
 * Handles OK on BirthNameFragment's birth picker. It reads the picker's selected-time text and
 * shows it in shengchenText. It then parses the text into the fragment's year, month, day, hour,
 * minute and shichen fields, saves them through PrefsStore, and closes the dialog.
 */
package app.fortune.naming;

import android.view.View;

import app.util.PrefsStore;

public class BirthPickerConfirmListener implements View.OnClickListener {
    public final BirthPickerClick owner;

    public BirthPickerConfirmListener(BirthPickerClick owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String timeStr = BirthNameFragment.getPickerDialog(owner.fragment).getSelectedTime();
        BirthNameFragment.getShengchenText(owner.fragment).setText(timeStr);

        // "date time shichen": date parts split by '-', time parts by ':'
        String[] dateTime = timeStr.split(" ");
        // The text must have at least three space-separated parts, with numeric date and time
        // pieces. For "1990-03-05 08:07 S" this gives year 1990, month 3, day 5 (leading zeros
        // drop when parsed), hour 8, minute 7 and shichen "S". Too few parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric pieces throw NumberFormatException,
        // before anything is saved.
        String[] dateParts = dateTime[0].split("-");
        BirthNameFragment.setYear(owner.fragment, Integer.valueOf(dateParts[0]).intValue());
        BirthNameFragment.setMonth(owner.fragment, Integer.valueOf(dateParts[1]).intValue());
        BirthNameFragment.setDay(owner.fragment, Integer.valueOf(dateParts[2]).intValue());
        String[] timeParts = dateTime[1].split(":");
        BirthNameFragment.setHour(owner.fragment, Integer.valueOf(timeParts[0]).intValue());
        BirthNameFragment.setMinute(owner.fragment, Integer.valueOf(timeParts[1]).intValue());
        BirthNameFragment.setBirthShichen(owner.fragment, dateTime[2]);

        // These are the values that BirthNameFragment.restoreState reads back on the next
        // onCreateView.
        PrefsStore.setNian(owner.fragment.getActivity(), BirthNameFragment.getBirthYear(owner.fragment));
        PrefsStore.setYue(owner.fragment.getActivity(), BirthNameFragment.getMonth(owner.fragment));
        PrefsStore.setRi(owner.fragment.getActivity(), BirthNameFragment.getDay(owner.fragment));
        PrefsStore.setHour(owner.fragment.getActivity(), BirthNameFragment.getHour(owner.fragment));
        PrefsStore.setFen(owner.fragment.getActivity(), BirthNameFragment.getMinute(owner.fragment));
        PrefsStore.setShichen(owner.fragment.getActivity(), BirthNameFragment.getBirthShichen(owner.fragment));

        // Dismissing here is how the dialog closes, since it was made non-cancelable.
        BirthNameFragment.getPickerDialog(owner.fragment).dismiss();
    }
}
