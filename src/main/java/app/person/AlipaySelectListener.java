/*
 * Selects the Alipay option on QuanyiActivity. It swaps the two payment icons, then records
 * payment type 1 and its display name, the mirror of WechatSelectListener, which records type 0.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class AlipaySelectListener implements View.OnClickListener {
    public final QuanyiActivity activity;

    public AlipaySelectListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getWeixinIcon().setImageResource(R.mipmap.weixuanzhong);
        activity.getAlipayIcon().setImageResource(R.mipmap.xuanzhong);
        activity.setPaymentType(1);
        activity.setPaymentMethodName("支付宝支付");
    }
}
