/*
 * Dialog button handler that only dismisses the dialog. Choosing it closes the prompt without
 * calling anything on the held ZhuxiaoSecondActivity.
 */
package app.person;

import android.content.DialogInterface;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final ZhuxiaoSecondActivity activity;
    public CancelDialogListener(ZhuxiaoSecondActivity activity) { this.activity = activity; }
    @Override public void onClick(DialogInterface dialog, int which) { dialog.dismiss(); }
}
