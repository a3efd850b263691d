/*
 * Maps the list rows of a wheel to entries of items. getItemIndex is the single translation from
 * row to item index: getItem uses it to draw rows, and WheelView uses it to read the selection.
 * getCount and getItemIndex both depend on loop and padding, so every setter tells the list to
 * rebuild.
 */
package wheel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.wx.wheelview.widget.WheelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Text rows for a WheelView: one WheelItem per row showing the item's text. Without loop, the
 * wheel is padded with empty rows above and below, so the first and last items can reach the
 * centre. With loop, the rows repeat the items endlessly.
 */
public class TextWheelAdapter extends BaseAdapter {

    public Context context;
    public List<String> items = new ArrayList<>();
    /**
     * With loop on, the count becomes Integer.MAX_VALUE and the rows cycle through the items.
     */
    public boolean loop = false;
    /**
     * Empty rows above the first item and below the last one (half the visible rows).
     */
    public int padding = 1;

    public TextWheelAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the list, so later changes to the caller's list show only after it is set again.
     */
    public void setData(List<String> data) {
        items = new ArrayList<>(data);
        // Notifying the list makes it redraw from the new copy.
        notifyDataSetChanged();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        notifyDataSetChanged();
    }

    public void setPadding(int padding) {
        // WheelView also reads this field for its height and centre row, so changing it resizes
        // the wheel.
        this.padding = padding;
        notifyDataSetChanged();
    }

    /**
     * Index into items of the given row, or -1 for a padding row.
     */
    public int getItemIndex(int row) {
        if (items.isEmpty()) {
            return -1;
        }
        if (loop) {
            // In loop mode every row is an item; with 12 items, row 25 gives 1.
            return row % items.size();
        }
        int index = row - padding;
        // With 12 items and padding 1, rows 1 to 12 map to 0 to 11, and rows 0 and 13 give -1.
        return index >= 0 && index < items.size() ? index : -1;
    }

    @Override
    public int getCount() {
        if (items.isEmpty()) {
            // With no data there are no rows at all, not even padding rows, so the wheel is empty.
            return 0;
        }
        // Without loop, 12 items and padding 1 give 14 rows.
        return loop ? Integer.MAX_VALUE : items.size() + 2 * padding;
    }

    @Override
    public Object getItem(int position) {
        int index = getItemIndex(position);
        // Padding rows show empty text.
        return index < 0 ? "" : items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a WheelItem; anything else is replaced by a
        // new row.
        WheelItem item = convertView instanceof WheelItem ? (WheelItem) convertView : new WheelItem(context);
        item.setText(getItem(position).toString());
        return item;
    }
}
