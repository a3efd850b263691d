/*
 * Opens QimingListDingziActivity from the QiMingActivity form once the surname passes the form's
 * check. Any text typed in the character box is first stored in shouziValue or ciziValue, chosen
 * by the mode radio group. Every form value, both of those fields included, then goes into the
 * Intent.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

public class QiMingDingziClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingDingziClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is stored or opened unless the surname passes the form's check.
        if (!QiMingActivity.checkSurnameValid(activity)) return;

        String nameChar = activity.nameCharInput.getText().toString();

        // Empty input leaves both stored values unchanged, so a character entered earlier in
        // either mode is still sent.
        if (!TextUtils.isEmpty(nameChar)) {
            // With rnshouzi checked the text goes to shouziValue. Any other choice, or no choice
            // at all (id -1), sends it to ciziValue.
            if (activity.nameModeGroup.getCheckedRadioButtonId() ==
                    R.id.rnshouzi) {
                activity.shouziValue = nameChar;
            } else {
                activity.ciziValue = nameChar;
            }
        }

        Intent intent = new Intent(activity.getActivity(), QimingListDingziActivity.class);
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
        intent.putExtra("dingwuxing1", activity.wuxing1Value);
        intent.putExtra("dingwuxing2", activity.wuxing2Value);
        intent.putExtra("dingbihua1", activity.bihua1Value);
        intent.putExtra("dingbihua2", activity.bihua2Value);
        intent.putExtra("dingzi1", activity.shouziValue);
        intent.putExtra("dingzi2", activity.ciziValue);

        activity.startActivity(intent);
    }
}
