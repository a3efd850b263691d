/*
 * Runnable that asks the activity to send request type 24 with a JSON body holding only the
 * current order number under dingdanhao. The order number is read when run executes, not when the
 * task is built.
 */
package app.order.click;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.m12_dingdan.DaizhifuActivity;

/**
 * 以当前订单号为参数，发起类型为 24 的请求。
 */
public class OrderNumberUploadTask implements Runnable {
    public final DaizhifuActivity activity;

    public OrderNumberUploadTask(DaizhifuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject options = new JSONObject();
        options.put("dingdanhao", DaizhifuActivity.getOrderNo(activity));

        DaizhifuActivity.sendRequest(activity, 24, options);
    }
}
