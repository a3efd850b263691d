package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

/**
 * Opens the condition-based name list. It sends the same extra keys as the fixed-character flow,
 * read from the numbered getters.
 */
public class QiMingTiaojianClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingTiaojianClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An invalid surname returns before any screen is opened.
        if (!QiMingActivity.checkSurnameValid(activity))
            return;
        // No typed character is stored first, so dingzi1 and dingzi2 send whatever values the
        // activity already holds.
        Intent intent = new Intent(activity.getActivity(), QimingListDingtiaojianActivity.class);
        intent.putExtra("key_xing", QiMingActivity.getSurname2(activity));
        intent.putExtra("key_nian", QiMingActivity.getBirthYear2(activity));
        intent.putExtra("key_yue", QiMingActivity.getBirthMonth2(activity));
        intent.putExtra("key_ri", QiMingActivity.getBirthDay2(activity));
        intent.putExtra("key_hour", QiMingActivity.getBirthHour2(activity));
        intent.putExtra("key_fen", QiMingActivity.getBirthMinute2(activity));
        intent.putExtra("key_xingbie", QiMingActivity.getGender2(activity));
        intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(activity));
        intent.putExtra("key_geshu", QiMingActivity.getCharCount3(activity));
        intent.putExtra("key_shichen", QiMingActivity.getBirthInfo2(activity));
        intent.putExtra("dingwuxing1", QiMingActivity.getWuxing1Value2(activity));
        intent.putExtra("dingwuxing2", QiMingActivity.getWuxing2Value5(activity));
        intent.putExtra("dingbihua1", QiMingActivity.getBihua1Value5(activity));
        intent.putExtra("dingbihua2", QiMingActivity.getBihua2Value5(activity));
        intent.putExtra("dingzi1", QiMingActivity.getShouziValue2(activity));
        intent.putExtra("dingzi2", QiMingActivity.getCiziValue2(activity));

        activity.startActivity(intent);
    }
}
