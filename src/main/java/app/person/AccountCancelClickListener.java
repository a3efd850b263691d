package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m01_home.person.QuxiaoZhuxiaoActivity;
import com.nn17.fatemaster.m01_home.person.UserActivity;
import com.nn17.fatemaster.m01_home.person.ZhuxiaoFirstActivity;

public class AccountCancelClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public AccountCancelClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A frozen account goes straight to the form that cancels its deactivation. Others start
        // from ZhuxiaoFirstActivity. UserActivity stays open in both cases.
        if (UserActivity.isFrozen(activity)) {
            Intent intent = new Intent(activity.getActivity(), QuxiaoZhuxiaoActivity.class);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getActivity(), ZhuxiaoFirstActivity.class);
            activity.startActivity(intent);
        }
    }
}
