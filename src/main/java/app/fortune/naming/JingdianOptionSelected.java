package app.fortune.naming;

import android.content.DialogInterface;

public class JingdianOptionSelected implements DialogInterface.OnClickListener {
    public final ShouziWuxingClick parent;
    public final String[] options;

    public JingdianOptionSelected(ShouziWuxingClick parent, String[] options) {
        this.parent = parent;
        this.options = options;
    }

    /**
     * Reads the shared choice index rather than which, so the row last tapped applies. Row 0 empties
     * the stored value; any other row stores its text.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.getElement1Text(parent.activity).setText(options[QiMingFragment.getChoiceIndex(parent.activity)]);
        if (QiMingFragment.getChoiceIndex(parent.activity) == 0) {
            QiMingFragment.setWuXing1Value(parent.activity, "");
        } else {
            QiMingFragment.setWuXing1Text(parent.activity, options[QiMingFragment.getChoiceIndex(parent.activity)]);
        }
    }
}
