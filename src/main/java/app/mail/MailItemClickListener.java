/*
 * Handles a tap on one row of the mail list adapter: it logs the row position and opens
 * ZhanneixinDetailActivity with the mail's sender, recipient, title and body as four string
 * extras.
 */
package app.mail;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.nn17.fatemaster.base.bean.Mail;
import com.nn17.fatemaster.m22_mail.ZhanneixinActivity;
import com.nn17.fatemaster.m22_mail.ZhanneixinDetailActivity;

public class MailItemClickListener implements View.OnClickListener {

    public final ZhanneixinActivity.MailAdapter owner;
    /**
     * Used only in the log line; the detail screen gets the mail's content, not its position.
     */
    public final int position;
    public final Mail mail;

    public MailItemClickListener(ZhanneixinActivity.MailAdapter owner, int position, Mail mail) {
        this.owner = owner;
        this.position = position;
        this.mail = mail;
    }

    @Override
    public void onClick(View v) {
        Log.i(ZhanneixinActivity.getLogTag(owner.activity), "click " + position);
        // The intent is built on the application context but started from the owning activity, so
        // the detail screen opens on that activity's task.
        Intent intent = new Intent(owner.activity.getApplicationContext(), ZhanneixinDetailActivity.class);
        intent.putExtra("intent_key_name1", mail.getFrom());
        intent.putExtra("intent_key_name2", mail.getTo());
        intent.putExtra("intent_key_title", mail.getMailTitle());
        intent.putExtra("intent_key_body", mail.getMailBody());
        owner.activity.startActivity(intent);
    }

}
