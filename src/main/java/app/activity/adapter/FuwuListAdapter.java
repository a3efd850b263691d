/*
 * Binds a list of Fuwu entries to list_item_fuwu rows, reusing recycled rows through a ViewHolder
 * stored in each row's tag. setFuwuList swaps the backing list by reference, and getCount, getItem
 * and getView all read that same list. Each row shows the day text, the price, the original price
 * struck through, an average price per day, a badge when tuijian is 1, and a background chosen by
 * the entry's selected flag.
 */
package app.activity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.CommonUtils;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.Fuwu;

import java.util.ArrayList;
import java.util.List;

public class FuwuListAdapter extends BaseAdapter {
    
    /**
     * Starts as an empty list so getCount returns 0 before setFuwuList is called.
     */
    public List<Fuwu> fuwuList = new ArrayList<Fuwu>();
    public Context context;

    public FuwuListAdapter(Context context) {
        this.context = context;
    }
    
    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up on the
     * next redraw; passing null makes getCount throw a NullPointerException.
     */
    public void setFuwuList(List<Fuwu> fuwuList) {
        this.fuwuList = fuwuList;
    }

    @Override
    public int getCount() {
        return fuwuList.size();
    }

    @Override
    public Object getItem(int position) {
        return fuwuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable when the list is reordered.
        return position;
    }
    
    /**
     * Holds the row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        public LinearLayout container;
        public ImageView tuijianImage;
        public TextView tianshuText;
        public TextView jiageText;
        public TextView yuanjiaText;
        public TextView meitianText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_fuwu, parent, false);
            viewHolder = new ViewHolder();
            // The tag is set before the lookups; a recycled row returns this same holder in the
            // else branch.
            convertView.setTag(viewHolder);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.llfuwu);
            viewHolder.tuijianImage = (ImageView) convertView.findViewById(R.id.ivtuijian);
            viewHolder.tianshuText = (TextView) convertView.findViewById(R.id.tvtianshu);
            viewHolder.jiageText = (TextView) convertView.findViewById(R.id.tvjiage);
            viewHolder.yuanjiaText = (TextView) convertView.findViewById(R.id.tvyuanjia);
            viewHolder.meitianText = (TextView) convertView.findViewById(R.id.tvmeitian);
            // The strike-through is set only when the row is created, because a recycled row keeps
            // its TextView and paint.
            viewHolder.yuanjiaText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        Fuwu fuwu = fuwuList.get(position);
        viewHolder.tianshuText.setText(fuwu.getTianshu());
        viewHolder.jiageText.setText(String.valueOf(fuwu.getJiage()));
        viewHolder.yuanjiaText.setText("￥" + String.valueOf(fuwu.getYuanjia()) + "元");
        
        // Divides the price by the day count as floats, e.g. price 90 over 30 days gives 3.0
        // before formatting; a day count of 0 yields Infinity or NaN rather than an exception.
        String meitian = CommonUtils.formatTwoDecimals((float)fuwu.getJiage() / (float)fuwu.getTian());
        viewHolder.meitianText.setText(context.getString(R.string.pingjunmeitianyue, meitian));
        
        // Both branches set visibility because rows are recycled, so a badge shown for one entry
        // would otherwise stay on a reused row.
        if (fuwu.getTuijian() == 1) {
            viewHolder.tuijianImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tuijianImage.setVisibility(View.GONE);
        }
        
        // Both backgrounds are set explicitly for the same recycling reason as the badge.
        if (fuwu.isSelected()) {
            viewHolder.container.setBackgroundResource(R.drawable.kaitongfuwu_selected_bg);
        } else {
            viewHolder.container.setBackgroundResource(R.drawable.kaitongfuwu_unselected_bg);
        }
        
        return convertView;
    }

}
