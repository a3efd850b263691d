/*
 * Handles the dialog's confirm button. It closes the dialog and then calls
 * QuxiaoZhuxiaoActivity.sendCancelRequest, so the request starts only after the user confirms.
 */
package app.person;

import android.content.DialogInterface;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class ConfirmDialogListener2 implements DialogInterface.OnClickListener {
    public final QuxiaoZhuxiaoActivity activity;

    public ConfirmDialogListener2(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        di.dismiss();
        QuxiaoZhuxiaoActivity.sendCancelRequest(activity);
    }
}
