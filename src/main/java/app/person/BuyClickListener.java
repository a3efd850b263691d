/*
 * Forwards a tap on the buy button to QuanyiActivity.submitOrder(). The listener keeps no state of
 * its own beyond the activity it was built with.
 */
package app.person;

import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuanyiActivity;

public class BuyClickListener implements View.OnClickListener {
    public final QuanyiActivity activity;

    public BuyClickListener(QuanyiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.submitOrder();
    }
}
