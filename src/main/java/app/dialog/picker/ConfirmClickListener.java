/*
 * Guards the picker's confirm button. It ensures a surname is set, taking it from the edit field
 * when the dialog has none, and only then forwards the click to the caller's listener.
 */
package app.dialog.picker;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public class ConfirmClickListener implements View.OnClickListener {

    public final DateTimePickerDialog dialog;
    public final View.OnClickListener nextListener;

    public ConfirmClickListener(DateTimePickerDialog dialog, View.OnClickListener nextListener){
        this.dialog = dialog;
        this.nextListener = nextListener;
    }

    @Override
    public void onClick(View view) {
        // A surname passed at construction wins, and in that case the edit field is hidden.
        if (TextUtils.isEmpty(DateTimePickerDialog.getSurname(dialog))) {
            DateTimePickerDialog.setSurname(dialog, DateTimePickerDialog.getSurnameEdit(dialog).getText().toString());
        }

        // If both are empty, a centered toast asks for the surname and the caller's listener is
        // not called.
        if (TextUtils.isEmpty(DateTimePickerDialog.getSurname(dialog))) {
            Toast toast= Toast.makeText(dialog.getContext(), "请先设置姓氏！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
            return;
        }
        nextListener.onClick(view);

    }
}
