/*
 * Handles the dialog's cancel button by dismissing the dialog and nothing more. Unlike
 * ConfirmDialogListener2 it sends no request, whatever button index arrives.
 */
package app.person;

import android.content.DialogInterface;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final QuxiaoZhuxiaoActivity activity;

    public CancelDialogListener2(QuxiaoZhuxiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        di.dismiss();
    }
}
