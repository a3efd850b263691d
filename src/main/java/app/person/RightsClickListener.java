package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class RightsClickListener implements View.OnClickListener {
    public final PersonFragment owner;

    public RightsClickListener(PersonFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No login check is made; this page opens for every user.
        Intent intent = new Intent(owner.getHostContext(), QuanyiActivity.class);
        owner.startPage(intent);
    }
}
