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
        // Mirror of WechatSelectListener. Alipay maps to payment type 1 and swaps the two icons
        // the other way.
        QuanyiActivity.getWeixinIcon(activity).setImageResource(R.mipmap.weixuanzhong);
        QuanyiActivity.getAlipayIcon(activity).setImageResource(R.mipmap.xuanzhong);
        QuanyiActivity.setPaymentType(activity, 1);
        QuanyiActivity.setPaymentMethodName(activity, "支付宝支付");
    }
}
