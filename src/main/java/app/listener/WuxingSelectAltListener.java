/*
 * Single-choice item handler that only saves the tapped index on the activity through
 * setSelectedIndex. Nothing is applied until SelectionConfirmAltListener reads that index.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class WuxingSelectAltListener implements DialogInterface.OnClickListener {
    public final QiMingWuxingClickListener owner;
    public WuxingSelectAltListener(QiMingWuxingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingActivity.setSelectedIndex(owner.activity,which);
    }
}
