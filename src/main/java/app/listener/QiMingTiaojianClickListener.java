/*
 * Launches QimingListDingtiaojianActivity after the surname check, with no input of its own to
 * validate. Unlike QiMingDingziClickListener, it does not first copy the character box into
 * shouziValue or ciziValue. Those two values go out as they stand, so they carry something only if
 * it was stored earlier.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

/**
 * Opens the condition-based name list. It sends the same extra keys as the fixed-character flow,
 * read from the form's fields.
 */
public class QiMingTiaojianClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingTiaojianClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A surname that fails the form's check opens nothing.
        if (!QiMingActivity.checkSurnameValid(activity))
            return;
        Intent intent = new Intent(activity.getActivity(), QimingListDingtiaojianActivity.class);
        intent.putExtra("key_xing", activity.surname);
        intent.putExtra("key_nian", activity.birthYear);
        intent.putExtra("key_yue", activity.birthMonth);
        intent.putExtra("key_ri", activity.birthDay);
        intent.putExtra("key_hour", activity.birthHour);
        intent.putExtra("key_fen", activity.birthMinute);
        intent.putExtra("key_xingbie", activity.gender);
        intent.putExtra("key_fuxing", activity.compoundSurname);
        intent.putExtra("key_geshu", activity.charCount);
        intent.putExtra("key_shichen", activity.shichenValue);
        // The wuxing, stroke and fixed-character values are passed as they are; nothing here
        // checks them for emptiness, so blank criteria are sent too.
        intent.putExtra("dingwuxing1", activity.wuxing1Value);
        intent.putExtra("dingwuxing2", activity.wuxing2Value);
        intent.putExtra("dingbihua1", activity.bihua1Value);
        intent.putExtra("dingbihua2", activity.bihua2Value);
        intent.putExtra("dingzi1", activity.shouziValue);
        intent.putExtra("dingzi2", activity.ciziValue);

        activity.startActivity(intent);
    }
}
