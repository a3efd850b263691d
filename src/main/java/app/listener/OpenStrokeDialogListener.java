package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

import a.c.a.m.a_2;

/**
 * Opens the stroke-count picker on the QiMingActivity and preselects the stroke saved on the
 * activity.
 */
public class OpenStrokeDialogListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public OpenStrokeDialogListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            String[] mStrokeItems = activity.getResources().getStringArray(R.array.bihua);
            // Reset first so the list opens on entry 0 when nothing is saved or no entry matches.
            activity.mStrokeSelectIndex = 0;

            // Preselect the saved stroke count; the last matching entry wins
            if (!TextUtils.isEmpty(activity.mStrokeStr)) {
                for (int si = 0; si < mStrokeItems.length; si++) {
                    if (TextUtils.equals(activity.mSelectedStroke, mStrokeItems[si])) {
                        activity.mStrokeSelectIndex = si;
                    }
                }
            }

            // The confirm listener gets this same array, so the index it receives lines up with
            // these entries.
            activity.mMessageDialog = new a_2(activity.getActivity())
                    .b(activity.getString(R.string.dingcizibihua))
                    .a(mStrokeItems, activity.mStrokeSelectIndex, new QiMingPinyinDialogSelectListener(OpenStrokeDialogListener.this))
                    .a(activity.getString(R.string.quxiao), null)
                    .c(activity.getString(R.string.queding), new QiMingPinyinDialogConfirmListener(OpenStrokeDialogListener.this, mStrokeItems));
            activity.mMessageDialog.a().show();
        }
    }
