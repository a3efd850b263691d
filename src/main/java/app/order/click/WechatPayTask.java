/*
 * Builds a WeChat Pay PayReq from the prepay data the activity holds, signs the same fields with
 * the activity's API key, and sends the request through the WeChat SDK.
 */
package app.order.click;

import app.util.SignUtil;

import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 组装微信支付请求参数并签名，然后通过微信 SDK 发起支付。
 */
public class WechatPayTask implements Runnable {
    public final DaizhifuActivity activity;
    public final long timestamp;

    public WechatPayTask(DaizhifuActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = DaizhifuActivity.getPartnerId(activity);
        request.prepayId = DaizhifuActivity.getPrepayId(activity);
        request.packageValue = "Sign=WXPay";
        request.nonceStr = DaizhifuActivity.getNonceStr(activity);
        request.timeStamp = String.valueOf(timestamp);

        // TreeMap keeps keys in ascending order for SignUtil. The keys are lowercase names of the
        // PayReq fields, and each value must equal the one set on the request, or the signature
        // covers different data from what is sent.
        SortedMap<String, Object> params = new TreeMap<>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("noncestr", DaizhifuActivity.getNonceStr(activity));
        params.put("package", "Sign=WXPay");
        params.put("partnerid", DaizhifuActivity.getPartnerId(activity));
        params.put("prepayid", DaizhifuActivity.getPrepayId(activity));
        // The timestamp goes in as a long here and as its decimal string on the request; e.g.
        // 1234567890 is sent as "1234567890".
        params.put("timestamp", timestamp);

        String sign = SignUtil.sign("UTF-8", params, DaizhifuActivity.getApiKey(activity));
        // The sign is added only after signing, so it is never part of its own input; the same
        // value is copied onto the request.
        params.put("sign", sign);
        request.sign = sign;

        // The flag is set before sendReq, so it is already true when control passes to WeChat.
        DaizhifuActivity.setFromWeixin(activity, true);
        api.sendReq(request);
    }
}
