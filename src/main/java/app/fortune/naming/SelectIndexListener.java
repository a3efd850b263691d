/*
 * Records the index tapped in a dialog on the QiMingFragment held by the JingdianPickerClick.
 * SelectOptionListener reads that index when the dialog is confirmed.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class SelectIndexListener implements DialogInterface.OnClickListener {
    public final JingdianPickerClick pickerClick;

    public SelectIndexListener(JingdianPickerClick jingdianPickerClick) {
        this.pickerClick = jingdianPickerClick;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        QiMingFragment.setChoiceIndex(this.pickerClick.activity, i);
    }
}
