/*
 * Opens ZhanneixinEditActivity to write a new mail, passing the current order number, and launches
 * it for a result so the list activity hears back when editing ends.
 */
package app.mail;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;
import com.nn17.fatemaster.m22_mail.ZhanneixinEditActivity;

public class MailNewClickListener implements View.OnClickListener {

    public final ZhanneixinActivity activity;

    public MailNewClickListener(ZhanneixinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getActivity(), ZhanneixinEditActivity.class);
        intent.putExtra("intent_key_dingdanhao",
                ZhanneixinActivity.getOrderNo(activity));
        // Request code 999 is how the returning result is recognised in the list activity.
        activity.startActivityForResult(intent, 999);
    }
}
