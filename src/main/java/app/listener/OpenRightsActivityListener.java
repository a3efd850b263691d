/*
 * Opens QuanyiActivity from the character-swap list with a plain intent carrying no extras; the
 * intent is built from getActivity() but started through the activity itself.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class OpenRightsActivityListener implements View.OnClickListener {
    private final HuanziQiMingListActivity activity;

    public OpenRightsActivityListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity.getActivity(), QuanyiActivity.class);
                activity.startActivity(intent);
            }
        };
