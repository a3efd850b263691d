package app.fortune.naming;

import android.content.DialogInterface;

/**
 * On OK, shows the option at the shared choice index on the strokes1 label and stores the matching
 * value.
 */
public class ShouziBihuaOptionSelected implements DialogInterface.OnClickListener {
    public final ShouziBihuaClick parent;
    public final String[] options;

    public ShouziBihuaOptionSelected(ShouziBihuaClick parent, String[] options) {
        this.parent = parent;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        QiMingFragment.getStrokes1Text(parent.activity).setText(this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        // Row 0 empties the stored value while the label keeps row 0's text. Other rows store
        // their text.
        if (QiMingFragment.getChoiceIndex(parent.activity) == 0) {
            QiMingFragment.setBiHua1Value(parent.activity, "");
        } else {
            QiMingFragment.setBiHua1Text(parent.activity, this.options[QiMingFragment.getChoiceIndex(parent.activity)]);
        }
    }
}
