/*
 * Dismisses the dialog in the more-names list's loginLimitDialog field on click; the activity
 * reference is its only state, and the dialog is neither rebuilt nor cleared here.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

/**
 * Closes the activity's login prompt; loginLimitDialog must already exist.
 */
public class DismissPopupClickListener implements View.OnClickListener {
    private final QiMingMoreListActivity activity;

    public DismissPopupClickListener(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginLimitDialog.dismiss();
    }
}
