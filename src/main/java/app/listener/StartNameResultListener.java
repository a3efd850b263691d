/*
 * Starts name generation from QiMingActivity's form. It opens the chuchu name list with the
 * surname, birth date and time, gender, fuxing, character count, shichen and chosen jingdian, but
 * only after the surname check passes.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

public class StartNameResultListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public StartNameResultListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // No screen opens on a failed check; that method decides what the user sees.
        if (!QiMingActivity.checkSurnameValid(activity)) {
            return;
        }

        Intent intent = new Intent(activity.getActivity(), QimingListDingchuchuActivity.class);
        intent.putExtra("key_xing", activity.surname);
        intent.putExtra("key_nian", activity.birthYear);
        intent.putExtra("key_yue", activity.birthMonth);
        intent.putExtra("key_ri", activity.birthDay);
        intent.putExtra("key_hour", activity.birthHour);
        intent.putExtra("key_fen", activity.birthMinute);
        intent.putExtra("key_xingbie", activity.gender);
        intent.putExtra("key_fuxing", activity.compoundSurname);
        // key_geshu and key_shichen go only to this list screen, not to the test screens.
        intent.putExtra("key_geshu", activity.charCount);
        intent.putExtra("key_shichen", activity.shichenValue);
        intent.putExtra("dingjingdian", activity.chuchuValue);
        activity.startActivity(intent);
    }
}
