/*
 * Handles OK on the birth-time picker. It shows the picker's selected-time string, parses it into
 * year, month, day, hour, minute and a trailing token, stores these on the fragment and in
 * PrefsStore, and then closes the picker.
 */
package app.fortune.naming;

import android.view.View;

import app.util.PrefsStore;

public class ShowResultClickListener implements View.OnClickListener {
    public final OpenDialogClickListener openListener;

    public ShowResultClickListener(OpenDialogClickListener listener) {
        this.openListener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String selectedTime = NameTestFragment.getPickerDialog(this.openListener.fragment).getSelectedTime();
        NameTestFragment.getBirthText(this.openListener.fragment).setText(selectedTime);
        // The string needs at least three space-separated parts: year-month-day, hour:minute and
        // the token. For 1990-5-3 07:05 X the fields become 1990, 5, 3, 7, 5 and X, since
        // Integer.valueOf reads 07 as 7.
        String[] split = selectedTime.split(" ");
        // A missing part or a non-number makes the indexing or Integer.valueOf throw before
        // anything reaches PrefsStore.
        String[] split2 = split[0].split("-");
        NameTestFragment.setYear(this.openListener.fragment, Integer.valueOf(split2[0]).intValue());
        NameTestFragment.setMonth(this.openListener.fragment, Integer.valueOf(split2[1]).intValue());
        NameTestFragment.setDay(this.openListener.fragment, Integer.valueOf(split2[2]).intValue());
        String[] split3 = split[1].split(":");
        NameTestFragment.setHour(this.openListener.fragment, Integer.valueOf(split3[0]).intValue());
        NameTestFragment.setMinute(this.openListener.fragment, Integer.valueOf(split3[1]).intValue());
        NameTestFragment.setBirthShichen(this.openListener.fragment, split[2]);
        // Saving after the fields are set lets fillUserInfo rebuild the same birth text on the
        // next resume.
        PrefsStore.setNian(this.openListener.fragment.getActivity(), NameTestFragment.getYear8(this.openListener.fragment));
        PrefsStore.setYue(this.openListener.fragment.getActivity(), NameTestFragment.getMonth(this.openListener.fragment));
        PrefsStore.setRi(this.openListener.fragment.getActivity(), NameTestFragment.getDay(this.openListener.fragment));
        PrefsStore.setHour(this.openListener.fragment.getActivity(), NameTestFragment.getHour(this.openListener.fragment));
        PrefsStore.setFen(this.openListener.fragment.getActivity(), NameTestFragment.getMinute(this.openListener.fragment));
        PrefsStore.setShichen(this.openListener.fragment.getActivity(), NameTestFragment.getBirthShichen(this.openListener.fragment));
        // Dismissing last keeps the picker open if any step above throws.
        NameTestFragment.getPickerDialog(this.openListener.fragment).dismiss();
    }
}
