/*
 * Builds and shows a single-choice dialog over R.array.jingdian, preselecting the row equal to the
 * stored source value. SelectIndexListener handles taps and SelectOptionListener handles OK, and
 * that listener gets the same items array.
 */
package app.fortune.naming;

import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;

/**
 * Opens the source chooser. The choice index is shared by every chooser on QiMingFragment and is
 * reset to 0 first, so an index left by another chooser is never reused.
 */
public class JingdianPickerClick implements View.OnClickListener {

    public final QiMingFragment activity;

    public JingdianPickerClick(QiMingFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] items = activity.getResources().getStringArray(R.array.jingdian);
        QiMingFragment.setChoiceIndex(activity, 0);
        // The list is searched only when a value is stored. Otherwise the dialog opens on row 0.
        if (!TextUtils.isEmpty(QiMingFragment.getJingDianText(activity))) {
            for (int i = 0; i < items.length; i++) {
                // No break, so with duplicate items the last equal row is chosen.
                if (TextUtils.equals(QiMingFragment.getJingDianHint(activity), items[i])) {
                    QiMingFragment.setChoiceIndex(activity, i);
                }
            }
        }
        // The builder is kept in the fragment before showing. Cancel has no listener and only
        // closes the dialog.
        QiMingFragment.setChoiceDialogBuilder(activity, new AlertDialog.Builder(activity.getActivity())
                .setTitle(activity.getString(R.string.dingmingzichuchu))
                .setSingleChoiceItems(items, QiMingFragment.getChoiceIndex(activity), new SelectIndexListener(this))
                .setNegativeButton(activity.getString(R.string.quxiao), null)
                .setPositiveButton(activity.getString(R.string.queding), new SelectOptionListener(this, items)));

        QiMingFragment.getChoiceDialogBuilder(activity).create().show();
    }
}
