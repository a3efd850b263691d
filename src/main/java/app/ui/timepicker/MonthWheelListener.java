/*
 * On each month wheel selection, has the owning time picker rebuild its day list to fit the new
 * month's length.
 */
package app.ui.timepicker;

import com.wx.wheelview.widget.WheelView;

public class MonthWheelListener implements WheelView.OnWheelItemSelectedListener{

    public final TimePickerDialog dialog;

    public MonthWheelListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        TimePickerDialog.refreshDays(dialog);
    }

}
