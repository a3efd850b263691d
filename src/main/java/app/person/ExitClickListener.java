/*
 * A click on the bound view calls PersonFragment.openPickerDialog on the owner, and nothing else.
 */
package app.person;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public ExitClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PersonFragment.openPickerDialog(owner);
    }
}
