package app.person;

import android.view.View;

import com.nn17.fatemaster.R;

import app.util.PrefsStore;

public class PickerConfirmListener implements View.OnClickListener {
    public final PersonFragment owner;

    public PickerConfirmListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Expects "date time shichen gender" separated by single spaces. For example, "1990-5-12
        // 8:30 X Y" gives year 1990, month 5, day 12, hour 8 and minute 30.
        String selectedValue = PersonFragment.getPickerDialog(owner).getResultText();
        // The label is updated before parsing. If parsing throws, the label changes but the fields
        // and prefs do not.
        PersonFragment.getDefaultInfoText(owner).setText(selectedValue);

        // Extract and store individual values
        String[] parts = selectedValue.split(" "); // Split by space to separate date, time, shichen, and gender
        String datePart = parts[0];
        String[] dateParts = datePart.split("-");
        PersonFragment.setYear(owner, Integer.valueOf(dateParts[0])); // year
        PersonFragment.setMonth(owner, Integer.valueOf(dateParts[1])); // month
        PersonFragment.setDay(owner, Integer.valueOf(dateParts[2])); // day

        String timePart = parts[1];
        String[] timeParts = timePart.split(":");
        PersonFragment.setHour(owner, Integer.valueOf(timeParts[0])); // hour
        PersonFragment.setMinute(owner, Integer.valueOf(timeParts[1])); // minute

        PersonFragment.setBirthShichen(owner, parts[2]); // shichen
        // Gender is 0 only on an exact match with R.string.nan. Any other text, including empty,
        // gives 1.
        if (parts[3].equals(owner.getHostContext().getString(R.string.nan))) {
            PersonFragment.setGender(owner, 0); // male
        } else {
            PersonFragment.setGender(owner, 1); // female
        }

        // Store the values
        PrefsStore.setNian(owner.getHostContext(), PersonFragment.getYear(owner));
        PrefsStore.setYue(owner.getHostContext(), PersonFragment.getMonth(owner));
        PrefsStore.setRi(owner.getHostContext(), PersonFragment.getDay(owner));
        PrefsStore.setHour(owner.getHostContext(), PersonFragment.getHour(owner));
        PrefsStore.setFen(owner.getHostContext(), PersonFragment.getMinute(owner));
        PrefsStore.setShichen(owner.getHostContext(), PersonFragment.getBirthShichen(owner));
        PrefsStore.setXingbie(owner.getHostContext(), PersonFragment.getGender(owner));

        // Dismissing and marking the default bazi as set happen only after all seven values are
        // stored. If parsing fails, the dialog stays open.
        PersonFragment.getPickerDialog(owner).dismiss();
        PrefsStore.markDefaultBaziSet(owner.getHostContext());

    }
}
