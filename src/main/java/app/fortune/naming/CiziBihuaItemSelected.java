/*
 * Stores each tapped row as QiMingFragment's shared choice index. CiziBihuaOptionSelected reads
 * that index on OK.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class CiziBihuaItemSelected implements DialogInterface.OnClickListener {

    public final CiziBihuaClick parent;

    public CiziBihuaItemSelected(CiziBihuaClick parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.setChoiceIndex(parent.activity, which);
    }
}
