/*
 * Tap handler for the order detail screen whose onClick has no effect; it only keeps the activity
 * reference.
 */
package app.order.click;

import android.view.View;

import com.nn17.fatemaster.m12_dingdan.DingdanDetailActivity;

public class OrderDetailPlaceholderClickListener implements View.OnClickListener {
    public final DingdanDetailActivity activity;

    public OrderDetailPlaceholderClickListener(DingdanDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
