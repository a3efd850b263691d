/*
 * Shows a list of strings, one per row, each in the tvName text view of the
 * list_item_baziwuxing_info layout. Row views are recycled: a view is inflated only when none is
 * offered, and its text view is cached in a holder stored as the view's tag.
 */
package wuxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nn17.fatemaster.R;

import java.util.ArrayList;
import java.util.List;

public class WuxingInfoAdapter extends BaseAdapter {

    public Context context;
    public List<String> items = new ArrayList<>();

    public WuxingInfoAdapter(Context context) {
        this.context=context;
    }

    public void setItems(List<String> items) {
        // The given list replaces the reference outright, so later changes the caller makes to
        // that list show up in this adapter.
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
        // The row's position doubles as its id.
        return position;
    }

    class WuxingViewHolder{
        public TextView nameView;

        public WuxingViewHolder() {}
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WuxingViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_item_baziwuxing_info, parent, false);
            viewHolder = new WuxingViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WuxingViewHolder) convertView.getTag();
        }

        String name = items.get(position);
        viewHolder.nameView.setText(name);

        return convertView;
    }
}
