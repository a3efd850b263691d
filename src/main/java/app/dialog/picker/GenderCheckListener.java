/*
 * Keeps the picker's gender field in step with the radio group. The rnNan button sets 0, and any
 * other checked id, including -1 when the group is cleared, sets 1.
 */
package app.dialog.picker;

import android.widget.RadioGroup;

import com.nn17.fatemaster.R;

public class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final DateTimePickerDialog dialog;

    public GenderCheckListener(DateTimePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rnNan) {
            DateTimePickerDialog.setGender(dialog, 0);
        } else {
            DateTimePickerDialog.setGender(dialog, 1);

        }
    }
}
