/*
 * Opens AboutActivity from the owning PersonFragment's host context through startPage, with no
 * login check.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class AboutClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public AboutClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getHostContext(), AboutActivity.class);
        owner.startPage(intent);
    }
}
