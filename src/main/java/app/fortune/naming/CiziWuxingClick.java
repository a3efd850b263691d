/*
 * Opens the second-character element chooser over R.array.wuxing. The stored value's row is
 * preselected. ShouziWuxingItemSelected tracks taps through the shared choice index, and
 * ShouziWuxingOptionSelected writes the element2 label and value on OK.
 */
package app.fortune.naming;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

public class CiziWuxingClick implements View.OnClickListener {
    public final QiMingFragment activity;

    public CiziWuxingClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.wuxing);
        // Reset first, so an index left by another chooser on the same fragment does not preselect
        // a wrong row.
        QiMingFragment.setChoiceIndex(activity, 0);
        if (!TextUtils.isEmpty(QiMingFragment.getWuXing2Text(activity)))
            for (int i = 0; i < items.length; i++) {
                // A stored value that matches no item leaves row 0 selected. Duplicates resolve to
                // the last match.
                if (TextUtils.equals(QiMingFragment.getWuXing2Name(activity), items[i]))
                    QiMingFragment.setChoiceIndex(activity, i);
            }
        // The items array is handed to the OK handler, so the shared index maps back to the same
        // text shown in the list.
        QiMingFragment.setChoiceDialogBuilder(activity,
                new AlertDialog.Builder(activity.getActivity())
                        .setTitle(activity.getString(R.string.dingciziwuxing))
                        .setSingleChoiceItems(items, QiMingFragment.getChoiceIndex(activity), new ShouziWuxingItemSelected(CiziWuxingClick.this))
                        .setNegativeButton(activity.getString(R.string.quxiao), null)
                        .setPositiveButton(activity.getString(R.string.queding), new ShouziWuxingOptionSelected(CiziWuxingClick.this, items)));
        QiMingFragment.getChoiceDialogBuilder(activity).create().show();
    }
}
