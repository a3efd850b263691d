/*
 * Single-choice item handler that only saves the tapped index on the activity through
 * setSelectedIndex. Nothing is applied until WuxingConfirmListener reads it.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class WuxingSelectListener implements DialogInterface.OnClickListener {
    public final WuxingDialogClickListener owner;
    public WuxingSelectListener(WuxingDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingActivity.setSelectedIndex(owner.activity,which);
    }
}
