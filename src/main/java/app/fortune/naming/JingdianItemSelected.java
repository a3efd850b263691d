/*
 * Serves ShouziWuxingClick's dialog. Each tap becomes the shared choice index, which
 * JingdianOptionSelected reads when OK is pressed.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class JingdianItemSelected implements DialogInterface.OnClickListener {

    public final ShouziWuxingClick parent;

    public JingdianItemSelected(ShouziWuxingClick  parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.setChoiceIndex(parent.activity, which);
    }
}
