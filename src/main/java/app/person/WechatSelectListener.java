/*
 * Selects the WeChat option on QuanyiActivity. It swaps the two payment icons the opposite way
 * from AlipaySelectListener, then records payment type 0 and its display name.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class WechatSelectListener implements View.OnClickListener {
    public final QuanyiActivity activity;

    public WechatSelectListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getAlipayIcon().setImageResource(R.mipmap.weixuanzhong);
        activity.getWeixinIcon().setImageResource(R.mipmap.xuanzhong);
        activity.setPaymentType(0);
        activity.setPaymentMethodName("微信支付");
    }
}
