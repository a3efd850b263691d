/*
 * Opens ResetPwdActivity on top of UserActivity. UserActivity is not finished, so Back returns to
 * it, unlike the step change in NextStepClickListener.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.ResetPwdActivity;
import com.nn17.fatemaster.m01_home.person.UserActivity;

public class ResetPwdClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public ResetPwdClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getActivity(), ResetPwdActivity.class);
        activity.startActivity(intent);
    }
}
