/*
 * Click handler that opens a single-choice dialog over the R.array.wuxing options for the first
 * wuxing, preselecting the option equal to the current wuxing1 value. WuxingSelectListener records
 * each tap as the selected index, and WuxingConfirmListener applies it on the positive button. The
 * cancel button has no listener.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class WuxingDialogClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public WuxingDialogClickListener(QiMingActivity qiMingActivity) {
        this.activity=qiMingActivity;
    }

    @Override
    public void onClick(View v) {
        String[] options=activity.getResources().getStringArray(R.array.wuxing);
        // The index is reset to 0 first, so an empty value, or one not found in the array,
        // preselects the first option.
        QiMingActivity.setSelectedIndex(activity,0);
        if (!TextUtils.isEmpty(QiMingActivity.getWuxing1Value3(activity))){
            // The loop has no break, so if the value matched more than once the last match would
            // win.
            for (int i=0;i<options.length;i++){
                if (TextUtils.equals(QiMingActivity.getWuxing1Value4(activity),options[i])){
                    QiMingActivity.setSelectedIndex(activity,i);
                }
            }
        }
        // The builder is stored on the activity before it is shown. Both listeners get this
        // instance, so they reach the same activity and selected index.
        QiMingActivity.setChoiceDialogBuilder(activity,new AlertDialog.Builder(activity.getActivity()).setTitle(activity.getString(R.string.dingshouziwuxing)).setSingleChoiceItems(options, QiMingActivity.getSelectedIndex(activity),
            new WuxingSelectListener(WuxingDialogClickListener.this)).setNegativeButton(activity.getString(R.string.quxiao),null).setPositiveButton(activity.getString(R.string.queding),
            new WuxingConfirmListener(WuxingDialogClickListener.this, options)));
        QiMingActivity.getChoiceDialogBuilder(activity).create().show();
    }
}
