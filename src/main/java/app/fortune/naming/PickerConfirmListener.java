/*
 * Handles OK on QiMingFragment's birth picker. It shows the selected text in the birth-info label
 * and parses it into the fragment's date, time and shichen fields. It then saves them with the
 * same PrefsStore setters that BirthPickerConfirmListener uses, and dismisses the dialog.
 */
package app.fortune.naming;

import android.view.View;

import app.util.PrefsStore;

public class PickerConfirmListener implements View.OnClickListener {

    public final BirthPickerClickActivity owner;

    public PickerConfirmListener(BirthPickerClickActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String timeStr = QiMingFragment.getPickerDialog(owner.activity).getSelectedTime();
        QiMingFragment.getBirthInfoText(owner.activity).setText(timeStr);
        // "date time shichen": date parts split by '-', time parts by ':'
        String[] dateTime = timeStr.split(" ");
        // For "2001-11-30 23:45 S", this gives year 2001, month 11, day 30, hour 23, minute 45,
        // and "S" as the shichen. Fewer than three space-separated parts, or non-numeric pieces,
        // throw before any preference is written.
        String[] dateParts = dateTime[0].split("-");
        QiMingFragment.setYear(owner.activity, Integer.valueOf(dateParts[0]).intValue());
        QiMingFragment.setMonth(owner.activity, Integer.valueOf(dateParts[1]).intValue());
        QiMingFragment.setDay(owner.activity, Integer.valueOf(dateParts[2]).intValue());
        String[] timeParts = dateTime[1].split(":");
        QiMingFragment.setHour(owner.activity, Integer.valueOf(timeParts[0]).intValue());
        QiMingFragment.setMinute(owner.activity, Integer.valueOf(timeParts[1]).intValue());
        QiMingFragment.setShiChen(owner.activity, dateTime[2]);

        // The raw getters read back the values just set, so the saved values equal the parsed
        // ones.
        PrefsStore.setNian(owner.activity.getActivity(), QiMingFragment.getYearRaw(owner.activity));
        PrefsStore.setYue(owner.activity.getActivity(), QiMingFragment.getMonthRaw(owner.activity));
        PrefsStore.setRi(owner.activity.getActivity(), QiMingFragment.getDayRaw(owner.activity));
        PrefsStore.setHour(owner.activity.getActivity(), QiMingFragment.getHourRaw(owner.activity));
        PrefsStore.setFen(owner.activity.getActivity(), QiMingFragment.getMinuteRaw(owner.activity));
        PrefsStore.setShichen(owner.activity.getActivity(), QiMingFragment.getShiChenName(owner.activity));
        // The dialog can't be cancelled, so this call is what closes it.
        QiMingFragment.getPickerDialog(owner.activity).dismiss();
    }
}
