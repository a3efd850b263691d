/*
 * Closes the message dialog that the login listener opens; it reaches the activity through that
 * owning listener rather than holding the activity itself.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MingziCeshiDismissListener implements View.OnClickListener {
    public final MingziCeshiLoginClickListener owner;

    public MingziCeshiDismissListener(MingziCeshiLoginClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MingziCeshiActivity.getDialogHolder(owner.activity).dismiss();
    }
}
