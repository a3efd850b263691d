/*
 * Serves CiziWuxingClick's dialog by storing each tapped row as the shared choice index, which
 * ShouziWuxingOptionSelected reads on OK.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class ShouziWuxingItemSelected implements DialogInterface.OnClickListener {

    public final CiziWuxingClick parent;

    public ShouziWuxingItemSelected(CiziWuxingClick  parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.setChoiceIndex(parent.activity, which);
    }
}
