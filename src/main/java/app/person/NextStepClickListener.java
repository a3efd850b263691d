/*
 * Moves the flow on from ZhuxiaoFirstActivity to ZhuxiaoSecondActivity.
 */
package app.person;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m01_home.person.ZhuxiaoFirstActivity;
import com.nn17.fatemaster.m01_home.person.ZhuxiaoSecondActivity;

public class NextStepClickListener implements View.OnClickListener {
    public final ZhuxiaoFirstActivity activity;

    public NextStepClickListener(ZhuxiaoFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getActivity(), ZhuxiaoSecondActivity.class);
        activity.startActivity(intent);
        // Finishing the first step removes it from the back stack, so pressing Back on the second
        // step does not return to it.
        activity.finish();
    }
}
