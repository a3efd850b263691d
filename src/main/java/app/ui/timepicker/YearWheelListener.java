/*
 * On each year wheel selection, has the owning time picker rebuild its day list, so February
 * follows leap years.
 */
package app.ui.timepicker;

import com.wx.wheelview.widget.WheelView;

public class YearWheelListener implements WheelView.OnWheelItemSelectedListener{

    public final TimePickerDialog dialog;

    public YearWheelListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int i, Object o) {
        TimePickerDialog.refreshDays(dialog);
    }

}
