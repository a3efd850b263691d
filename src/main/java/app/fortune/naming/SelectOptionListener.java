/*
 * On confirm, puts the item at the recorded choice index on QiMingFragment's origin text. Index 0
 * clears the jingdian value; any other index stores the item as the jingdian text.
 */
package app.fortune.naming;

import android.content.DialogInterface;

public class SelectOptionListener implements DialogInterface.OnClickListener {
    public final JingdianPickerClick pickerClick;
    public final String[] items;

    public SelectOptionListener(JingdianPickerClick jingdianPickerClick, String[] strArr) {
        this.pickerClick = jingdianPickerClick;
        this.items = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index comes from SelectIndexListener and must lie within items, otherwise the array
        // access throws.
        QiMingFragment.getOriginText(this.pickerClick.activity).setText(this.items[QiMingFragment.getChoiceIndex(this.pickerClick.activity)]);
        if (QiMingFragment.getChoiceIndex(this.pickerClick.activity) == 0) {
            QiMingFragment.setJingDianValue(this.pickerClick.activity, "");
        } else {
            QiMingFragment.setJingDianText(this.pickerClick.activity, this.items[QiMingFragment.getChoiceIndex(this.pickerClick.activity)]);

        }
    }
}
