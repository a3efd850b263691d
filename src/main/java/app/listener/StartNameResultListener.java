package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingchuchuActivity;

/**
 * Opens the name list screen with the surname settings and birth data gathered on QiMingActivity.
 */
public class StartNameResultListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public StartNameResultListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {

        // An invalid surname ends the click here, and no screen is opened.
        if (!QiMingActivity.checkSurnameValid(activity)) {
            return;
        }

        // The key names here are the same ones the other name listeners use, so a renamed key must
        // also be renamed where it is read.
        Intent intent = new Intent(activity.getActivity(), QimingListDingchuchuActivity.class);
        intent.putExtra("key_xing", QiMingActivity.getSurname5(activity));
        intent.putExtra("key_nian", QiMingActivity.getBirthYear5(activity));
        intent.putExtra("key_yue", QiMingActivity.getBirthMonth5(activity));
        intent.putExtra("key_ri", QiMingActivity.getBirthDay5(activity));
        intent.putExtra("key_hour", QiMingActivity.getBirthHour5(activity));
        intent.putExtra("key_fen", QiMingActivity.getBirthMinute6(activity));
        intent.putExtra("key_xingbie", QiMingActivity.getGender5(activity));
        intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(activity));
        intent.putExtra("key_geshu", QiMingActivity.getCharCount6(activity));
        intent.putExtra("key_shichen", QiMingActivity.getBirthInfo5(activity));
        intent.putExtra("dingjingdian", QiMingActivity.getChuchuValue(activity));
        activity.startActivity(intent);
    }
}
