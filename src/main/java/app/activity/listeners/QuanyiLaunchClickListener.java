/*
 * View click handler that opens QuanyiActivity from the given activity. It uses an explicit intent
 * that carries no extras.
 */
package app.activity.listeners;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class QuanyiLaunchClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public QuanyiLaunchClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity.getActivity(), QuanyiActivity.class);
        activity.startActivity(intent1);
    }
}
