/*
 * Year counterpart of MonthWheelListener: any year selection recomputes the days for the chosen
 * year and month, which changes February in leap years.
 */
package app.dialog.picker;

import com.wx.wheelview.widget.WheelView;

public class YearWheelListener implements WheelView.OnWheelItemSelectedListener {
    public final DateTimePickerDialog dialog;

    public YearWheelListener(DateTimePickerDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position, Object o) {
        DateTimePickerDialog.onYearMonthChanged(dialog);
    }
}
