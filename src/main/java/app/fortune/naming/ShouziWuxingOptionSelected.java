/*
 * On OK in the second-character element dialog, shows the option at the shared choice index on the
 * element2 label.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class ShouziWuxingOptionSelected implements DialogInterface.OnClickListener {
    public final CiziWuxingClick parent;
    public final String[] options;

    public ShouziWuxingOptionSelected(CiziWuxingClick parent, String[] options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.getElement2Text(parent.activity).setText(this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        // Row 0 stores an empty value while the label shows row 0's text. Any other row stores
        // that text.
        if (QiMingFragment.getChoiceIndex(parent.activity) == 0) {
            QiMingFragment.setWuXing2Value(parent.activity, "");
        } else {
            QiMingFragment.setWuXing2Text(parent.activity, this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        }
    }
}
