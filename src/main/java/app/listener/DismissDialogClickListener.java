/*
 * Closes the popup window held by the wish-based naming list; getPopupWindow() must return a
 * non-null window when the click arrives, or the call throws.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class DismissDialogClickListener implements View.OnClickListener {
    private final QimingListDingqiwangActviity activity;

    public DismissDialogClickListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
                public void onClick(View v) {
                    activity.getPopupWindow().dismiss();
                }
            };
