/*
 * RecyclerView adapter that binds each Wenzhang to a list_item_wenzhang row. Besides title, author
 * and date, it also fills a tag label and a read count. Titles of items already read are shown in
 * a lighter colour. The tag's text size depends on its length, and its background colour on
 * getTagType. Each bind attaches a fresh ItemClickListener holding this adapter, the holder and
 * the position. On a click, that listener reads itemClickListener through getOnItemClickListener
 * and forwards the row view and position.
 */
package app.article.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatter;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Wenzhang;

import java.util.List;

public class WenzhangRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list as given, with no copy, so changes the caller makes to that list
     * show up here on the next bind.
     */
    public List<Wenzhang> items;
    public Context context;
    /**
     * Stays null until setOnItemClickListener is called.
     */
    public OnItemClickListener itemClickListener;

    public WenzhangRecyclerAdapter(Context context, List<Wenzhang> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_wenzhang, parent, false);
        return new WenzhangViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Wenzhang item = items.get(position);
        WenzhangViewHolder itemViewHolder = (WenzhangViewHolder) holder;
        itemViewHolder.titleView.setText(item.getTitle());
        // A colour is set in both branches because holders are recycled. Setting it in only one
        // branch would let a read row's colour carry over to an unread row.
        if (item.isHasRead()) {
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.nn_black_secondary));
        } else {
            itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.nn_black_normal));
        }
        String formattedDate = DateFormatter.formatTimestamp(Long.parseLong(item.getCreateAt()));
        itemViewHolder.dateView.setText(formattedDate);

        itemViewHolder.authorView.setText(item.getZuozhe());
        itemViewHolder.tagView.setText(item.getTag());
        // A one-character tag gets 32sp and any longer tag gets 14sp. For example, a tag of length
        // 2 takes the else branch and gets 14sp. The else branch also resets the size on recycled
        // views.
        if (item.getTag().length() == 1) {
            itemViewHolder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);  // 单字大字号
        } else {
            itemViewHolder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        String readCount = item.getReadCount();
        itemViewHolder.readCountView.setText(readCount);

        // Set tag background color based on the type
        int tagType = item.getTagType();
        // Only tag types 0 to 3 set a background. Any other value leaves whatever background the
        // recycled view already had.
        if (tagType == 0) {
            itemViewHolder.tagView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        } else if (tagType == 1) {
            itemViewHolder.tagView.setBackgroundColor(context.getResources().getColor(R.color.nn_green));
        } else if (tagType == 2) {
            itemViewHolder.tagView.setBackgroundColor(context.getResources().getColor(R.color.logo_color1));
        } else if (tagType == 3) {
            itemViewHolder.tagView.setBackgroundColor(context.getResources().getColor(R.color.nn_blue_agreement));
        }

        // The position is captured when the row is bound. If items move without a rebind, the
        // click reports the position the row had when it was last bound.
        holder.itemView.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every row, so there is only one view type and the cast to
        // WenzhangViewHolder in onBindViewHolder always matches.
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row's five TextViews once per created view so that binding does not repeat the
     * findViewById calls.
     */
    public static class WenzhangViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView authorView;
        public TextView dateView;
        public TextView tagView;
        public TextView readCountView;

        public WenzhangViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tvTitle);
            authorView = (TextView) itemView.findViewById(R.id.tvzuozhe);
            dateView = (TextView) itemView.findViewById(R.id.tvshijian);
            tagView = (TextView) itemView.findViewById(R.id.tvTag);
            readCountView = (TextView) itemView.findViewById(R.id.tvReadCount);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Static accessor for the callback. It returns null until setOnItemClickListener has been called.
     */
    public static OnItemClickListener getOnItemClickListener(WenzhangRecyclerAdapter owner) {
        return owner.itemClickListener;
    }
}
