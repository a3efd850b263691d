/*
 * Row-tap handler for the R.array.bihua dialog that only records the tapped index in the activity.
 * Nothing is applied until QiMingBihuaDialogConfirmListener reads it on confirm.
 */
package app.listener;

import android.content.DialogInterface;

import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingBihuaDialogSelectListener implements DialogInterface.OnClickListener {
    public final QiMingBihuaClickListener parent;

    public QiMingBihuaDialogSelectListener(QiMingBihuaClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        QiMingActivity.setSelectedIndex(parent.activity, i);
    }
}
