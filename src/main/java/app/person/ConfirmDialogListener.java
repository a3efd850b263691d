package app.person;

import android.content.DialogInterface;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final ZhuxiaoSecondActivity activity;
    public ConfirmDialogListener(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    /**
     * Closes the dialog first, so it is gone before sendDeactivateRequest runs.
     */
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); ZhuxiaoSecondActivity.sendDeactivateRequest(activity); }
}
