/*
 * Checks the birth-time picker's wheel contents and selection under Robolectric. One test feeds
 * dates through setDate and reads back the year, month and day selections, the day count and the
 * formatted time. The other shows the dialog, moves wheels by row and delivers the idle scroll
 * state by hand, so the picker reacts as it would after a real fling. The helpers at the end read
 * a wheel's middle child and the three date selections.
 */
package app.ui.timepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.AbsListView;

import com.nn17.fatemaster.AppDriver;
import com.wx.wheelview.widget.WheelItem;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The birth-time picker's wheels (TimePickerDialog over com.wx.wheelview's WheelView). */
@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    @Test
    public void wheelsOfferOnlyRealHoursMinutesAndMonthLengths() {
        TimePickerDialog picker = new TimePickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
        // 24 hours end at row 23 and 60 minutes end at row 59, so the hour and minute wheels hold
        // no extra rows.
        assertEquals(List.of(24, "23时", 60, "59分"), List.of(picker.hours.size(), picker.hours.get(23), picker.minutes.size(), picker.minutes.get(59)));
        // 2000 is divisible by 400 and so is a leap year: the day wheel must stretch to 29 rows
        // and keep the 29th selected.
        picker.setDate(2000, 2, 29, 0, 0);
        assertEquals(List.of("2000年", "02月", "29日"), selected(picker));
        assertEquals(29, picker.dayWheel.wheelAdapter.items.size());
        // 1900 is divisible by 100 but not by 400, so its February has 28 days; a plain
        // every-fourth-year rule would fail here.
        picker.setDate(1900, 2, 1, 0, 0);
        assertEquals(28, picker.dayWheel.wheelAdapter.items.size());
        picker.setDate(2023, 4, 7, 9, 3);
        assertEquals(List.of("2023年", "04月", "07日"), selected(picker));
        assertEquals(30, picker.dayWheel.wheelAdapter.items.size());
        // The result joins the zero-padded date and time with the double hour: 9:03 falls in 巳时,
        // and 23:59 below lands in 子时, which starts at 23:00.
        assertEquals("2023-04-07 09:03 巳时", picker.getSelectedTime());
        picker.setDate(2023, 12, 31, 23, 59);
        assertEquals("2023-12-31 23:59 子时", picker.getSelectedTime());
    }

    @Test
    public void aWheelScrolledToRestReportsItsRowAndTheDaysFollowTheMonth() {
        TimePickerDialog picker = new TimePickerDialog(Robolectric.buildActivity(Activity.class).setup().get());
        picker.setDate(2021, 1, 31, 10, 0);
        picker.show();
        AppDriver.settle();
        assertEquals("the wheels show what they hold", List.of("2021年", "31日", "10时"), List.of(shown(picker.yearWheel), shown(picker.dayWheel), shown(picker.hourWheel)));
        // The user lets the month wheel come to rest with 04月 in its middle row.
        picker.monthWheel.setSelectionFromTop(3, 0);
        AppDriver.settle();
        // setSelectionFromTop moves the rows without a fling, so the idle state the wheel acts on
        // is sent by hand; without it neither the month selection nor the day wheel would change.
        picker.monthWheel.onScrollStateChanged(picker.monthWheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // April has no 31st, so the day is cut to the month's last day, 30.
        assertEquals(List.of("2021年", "04月", "30日"), selected(picker));
        assertEquals(30, picker.dayWheel.wheelAdapter.items.size());
        // The looping hour wheel comes to rest on 05时.
        picker.hourWheel.setSelectionFromTop(picker.hourWheel.getFirstVisiblePosition() - 5, 0);
        AppDriver.settle();
        picker.hourWheel.onScrollStateChanged(picker.hourWheel, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("05时", picker.hourWheel.getSelectionItem());
    }

    /** The text in the wheel's middle row. */
    static String shown(WheelView wheel) {
        // Child 1 is the middle visible row, which is the selected one.
        return ((WheelItem) wheel.getChildAt(1)).textView.getText().toString();
    }

    static List<Object> selected(TimePickerDialog picker) {
        return List.of(picker.yearWheel.getSelectionItem(), picker.monthWheel.getSelectionItem(), picker.dayWheel.getSelectionItem());
    }
}
