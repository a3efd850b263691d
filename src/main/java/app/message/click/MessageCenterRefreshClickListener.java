/*
 * Re-runs the message center's initViews on each tap and holds the activity only for that call.
 */
package app.message.click;

import android.view.View;

import com.nn17.fatemaster.m20_xiaoxi.XiaoxiZhongxinActivity;

public class MessageCenterRefreshClickListener implements View.OnClickListener {
    public final XiaoxiZhongxinActivity activity;

    public MessageCenterRefreshClickListener(XiaoxiZhongxinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initViews();
    }
}
