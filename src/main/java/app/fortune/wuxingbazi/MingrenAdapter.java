/*
 * Feeds an expandable list in which each group is a MingrenLeixing and its children are that
 * group's Mingren list. Group rows show the group's type text, its child count and an arrow that
 * points down when expanded and right when collapsed. Child rows show a name and a detail text.
 * Both row kinds use view holders stored in the row's tag, so recycled rows skip findViewById.
 * setGroups only swaps the list reference, so the caller must call notifyDataSetChanged
 * afterwards.
 */
package app.fortune.wuxingbazi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Mingren;
import com.nn17.fatemaster.base.bean.MingrenLeixing;
import com.nn17.fatemaster.base.views.arrow.ArrowView;

import java.util.ArrayList;
import java.util.List;

public class MingrenAdapter extends BaseExpandableListAdapter{
    /**
     * Starts empty, so the list shows no groups until setGroups is called; after that, this is the
     * caller's own list, not a copy.
     */
    public List<MingrenLeixing> groups = new ArrayList<>();
    public Context context;

    public MingrenAdapter(Context context) {
        this.context = context;
    }

    public void
    setGroups(List<MingrenLeixing> groups) {
        this.groups = groups;
    }

    /**
     * Positions must be in range for both the group list and that group's Mingren list, or get
     * throws.
     */
    @Override
    public Mingren getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getMingrenList().get(childPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_mingren, parent, false);
            holder = new ChildViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.tvmingren);
            holder.detailText = (TextView)convertView.findViewById(R.id.tvxiangxi);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder)convertView.getTag();
        }

        Mingren mingren = groups.get(groupPosition).getMingrenList().get(childPosition);

        holder.nameText.setText(mingren.getName());
        // an empty or "null" detail falls back to the plain detail text
        if ((!TextUtils.isEmpty(mingren.getXiangxi_bd())) && !"null".equals(mingren.getXiangxi_bd())) {

            holder.detailText.setText(mingren.getXiangxi_bd());
        } else {
            holder.detailText.setText(mingren.getXiangxi());
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getMingrenList().size();
    }

    @Override
    public MingrenLeixing getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_mingren_leixing, parent, false);
            holder = new GroupViewHolder();
            holder.typeText = (TextView)convertView.findViewById(R.id.tvleixing);
            holder.arrowView = (ArrowView)convertView.findViewById(R.id.arrowview);
            holder.countText = (TextView)convertView.findViewById(R.id.tvcount);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder)convertView.getTag();
        }

        holder.typeText.setText(getGroup(groupPosition).getMingrenleixing());
        // The count is shown in full-width parentheses; for example, a group with 3 children shows
        // "（3）".
        holder.countText.setText("（" + getGroup(groupPosition).getMingrenList().size() + "）");
        // Set on every bind, because a recycled row may still show the other direction.
        if (isExpanded) {
            holder.arrowView.setArrowDirection(ArrowView.DOWN);
        } else {
            holder.arrowView.setArrowDirection(ArrowView.RIGHT);
        }

        return convertView;
    }

    /**
     * Child ids are the index within the group and group ids are the group index, so child ids
     * repeat across groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver child clicks to an OnChildClickListener.
        return true;
    }


    /**
     * Holders keep the row's views, which are found once at inflate time.
     */
    static class GroupViewHolder {
        public TextView typeText;
        public TextView countText;
        public ArrowView arrowView;
    }

    static class ChildViewHolder {
        public TextView nameText;
        public TextView detailText;
    }
}
