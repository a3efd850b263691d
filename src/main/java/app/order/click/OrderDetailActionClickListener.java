/*
 * Sends each tap to DingdanDetailActivity.requestCancel for the held activity and keeps no other
 * state.
 */
package app.order.click;

import android.view.View;

import com.nn17.fatemaster.m12_dingdan.DingdanDetailActivity;

public class OrderDetailActionClickListener implements View.OnClickListener {
    public final DingdanDetailActivity activity;

    public OrderDetailActionClickListener(DingdanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DingdanDetailActivity.requestCancel(activity);
    }
}
