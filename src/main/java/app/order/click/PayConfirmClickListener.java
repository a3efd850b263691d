/*
 * Sends each tap to DaizhifuActivity.cancelOrder for the held activity, so this button cancels the
 * pending order.
 */
package app.order.click;

import android.view.View;

import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

public class PayConfirmClickListener implements View.OnClickListener {
    public final DaizhifuActivity activity;

    public PayConfirmClickListener(DaizhifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DaizhifuActivity.cancelOrder(activity);
    }
}
