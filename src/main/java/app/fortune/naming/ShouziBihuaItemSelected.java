package app.fortune.naming;

import android.content.DialogInterface;

/**
 * Saves the row tapped in the first-character stroke dialog as the shared choice index.
 * ShouziBihuaOptionSelected reads it on OK.
 */
public class ShouziBihuaItemSelected implements DialogInterface.OnClickListener {

    public final ShouziBihuaClick parent;

    public ShouziBihuaItemSelected(ShouziBihuaClick  parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.setChoiceIndex(parent.activity, which);
    }
}
