/*
 * Opens a single-choice dialog for the second stroke-count condition on the naming form. The
 * choices come from the bihua string array, the entry equal to bihua2Value is preselected, and
 * this object is handed to the row-tap and confirm listeners so they can reach the activity
 * through its public field; cancel only closes the dialog.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;


public class OpenStrokeDialogListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public OpenStrokeDialogListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            String[] mStrokeItems = activity.getResources().getStringArray(R.array.bihua);
            // Reset on each open, so an empty or unmatched saved value preselects entry 0; a saved
            // value found at index 3 moves the selection to 3.
            activity.selectedIndex = 0;

            // Preselect the saved stroke count; the last matching entry wins
            if (!TextUtils.isEmpty(activity.bihua2Value)) {
                for (int si = 0; si < mStrokeItems.length; si++) {
                    if (TextUtils.equals(activity.bihua2Value, mStrokeItems[si])) {
                        activity.selectedIndex = si;
                    }
                }
            }

            // The builder is kept on the activity rather than in a local.
            activity.choiceDialogBuilder = new AlertDialog.Builder(activity.getActivity())
                    .setTitle(activity.getString(R.string.dingcizibihua))
                    .setSingleChoiceItems(mStrokeItems, activity.selectedIndex, new QiMingPinyinDialogSelectListener(OpenStrokeDialogListener.this))
                    .setNegativeButton(activity.getString(R.string.quxiao), null)
                    .setPositiveButton(activity.getString(R.string.queding), new QiMingPinyinDialogConfirmListener(OpenStrokeDialogListener.this, mStrokeItems));
            activity.choiceDialogBuilder.create().show();
        }
    }
