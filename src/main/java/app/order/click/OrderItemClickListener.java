/*
 * Opens the order detail screen for the tapped order and passes its fields as Intent extras under
 * the intent_key_ keys.
 */
package app.order.click;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nn17.fatemaster.base.bean.Dingdan;
import com.nn17.fatemaster.m12_dingdan.DingdanActivity;
import com.nn17.fatemaster.m12_dingdan.DingdanDetailActivity;

/**
 * 点击订单列表项后，带上订单信息跳转到订单详情页。
 */
public class OrderItemClickListener implements AdapterView.OnItemClickListener {
    public final DingdanActivity activity;

    public OrderItemClickListener(DingdanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's order list directly, so that list must still match
        // the rows shown.
        Dingdan dingdan = DingdanActivity.getOrders(activity).get(position);
        Intent intent = new Intent(activity.getActivity(), DingdanDetailActivity.class);
        intent.putExtra("intent_key_dingdanhao", dingdan.getDingdanhao());
        // Appending an empty string sends the total as a String extra whatever its numeric type;
        // e.g. 9.9 becomes "9.9".
        intent.putExtra("intent_key_dingdanjine", dingdan.getZongjia() + "");
        intent.putExtra("intent_key_dingdanleixing", dingdan.getDingdanleixing());
        intent.putExtra("intent_key_chanpinleixing", dingdan.getChanpinleixing());
        intent.putExtra("intent_key_dingdancreateat", dingdan.getCreateAt());
        // The close time is taken from getUpdateAt, so it carries the order's last update time.
        intent.putExtra("intent_key_dingdancloseat", dingdan.getUpdateAt());
        intent.putExtra("intent_key_dingdanzhuangtai", dingdan.getStatus());
        activity.startActivity(intent);
    }
}
