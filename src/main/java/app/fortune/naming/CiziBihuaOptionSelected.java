/*
 * On OK in the second-character stroke dialog, shows the option at the shared choice index on the
 * strokes2 label, then stores it.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class CiziBihuaOptionSelected implements DialogInterface.OnClickListener {
    public final CiziBihuaClick parent;
    public final String[] options;

    public CiziBihuaOptionSelected(CiziBihuaClick parent, String[] options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.getStrokes2Text(parent.activity).setText(this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        // Row 0 stores an empty string, although the label still shows row 0's text. Any other row
        // stores that row's text.
        if (QiMingFragment.getChoiceIndex(parent.activity) == 0) {
            QiMingFragment.setBiHua2Value(parent.activity, "");
        } else {
            QiMingFragment.setBiHua2Text(parent.activity, this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        }
    }
}
