/*
 * ListView adapter that shows each MingZi in items as one name_list_item row, putting its getName
 * text in tvName. setItems only swaps the list reference and does not call notifyDataSetChanged,
 * so items must not be null when the list view asks for rows.
 */
package app.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.MingZi;

import java.util.ArrayList;
import java.util.List;

public class NameListAdapter extends BaseAdapter {

    // 上下文Context
    public Context context;
    /**
     * Starts empty so that getCount returns 0 before setItems is called.
     */
    public List<MingZi> items = new ArrayList<>();

    public NameListAdapter(Context context) {
        this.context = context;
    }

    // 设置items
    public void setItems(List<MingZi> items) {
        // The caller's list is kept rather than copied, so later changes to it appear on the next
        // getView.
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
        // The row position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and gets its ViewHolder as the tag, while a recycled row reuses
        // that tag. This way findViewById runs only once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.name_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MingZi item = items.get(position);
        holder.nameView.setText(item.getName());
        return convertView;
    }

    // 声明一个ViewHolder类，用于优化ListView
    class ViewHolder {
        public TextView nameView;

        public ViewHolder() {}
    }

}
