package app.order.click;

import android.view.View;

import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

/**
 * 按当前支付类型（0 或 1）执行对应的支付操作。
 */
public class PayMethodClickListener implements View.OnClickListener {
    public final DaizhifuActivity activity;

    public PayMethodClickListener(DaizhifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Code 0 starts polling, code 1 calls onRefresh, and any other code makes the tap do
        // nothing; the code is read once for each branch.
        if (0 == DaizhifuActivity.getPaymentTypeCode(activity)) {
            DaizhifuActivity.startPolling(activity);
        } else if (1 == DaizhifuActivity.getPaymentTypeCode(activity)) {
            DaizhifuActivity.onRefresh(activity);
        }
    }
}
