/*
 * Shows articles in a ListView-style list, one row per Wenzhang item. Each row is inflated from
 * list_item_wenzhang and filled with the item's title, its getZuozhe value and its formatted
 * creation time. The row's three TextViews are looked up once, kept in an ItemHolder stored as the
 * view's tag, and reused when the row is recycled.
 */
package app.article.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.DateFormatter;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Wenzhang;

import java.util.ArrayList;
import java.util.List;

public class WenzhangAdapter extends BaseAdapter {

    public Context context;
    /**
     * Starts as an empty list, so getCount returns 0 until setItems is called.
     */
    public List<Wenzhang> items = new ArrayList<>();

    public WenzhangAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps only the list reference and sends no change notice, so a visible list redraws only if
     * the caller also calls notifyDataSetChanged.
     */
    public void setItems(List<Wenzhang> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A null convertView means there is no recycled row to reuse, so the row is inflated and
        // its holder is built once. Otherwise the holder cached in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_wenzhang, parent, false);
            holder = new ItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.authorView = (TextView) convertView.findViewById(R.id.tvzuozhe);
            holder.dateView = (TextView) convertView.findViewById(R.id.tvshijian);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        Wenzhang item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.authorView.setText(item.getZuozhe());
        // getCreateAt must hold a plain number, for example "12345". Anything non-numeric makes
        // Long.parseLong throw NumberFormatException and this row fails to bind.
        String formattedDate = DateFormatter.formatTimestamp(Long.parseLong(item.getCreateAt()));
        holder.dateView.setText(formattedDate);

        return convertView;
    }

    class ItemHolder {
        public TextView titleView;
        public TextView authorView;
        public TextView dateView;
    }
}
