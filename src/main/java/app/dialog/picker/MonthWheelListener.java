/*
 * Rebuilds the picker's day list whenever the month wheel selects an item; the position and item
 * are ignored because refreshDays rereads both wheels.
 */
package app.dialog.picker;

import com.wx.wheelview.widget.WheelView;

public class MonthWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final DateTimePickerDialog dialog;

    public MonthWheelListener(DateTimePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        DateTimePickerDialog.onYearMonthChanged(dialog);
    }
}
