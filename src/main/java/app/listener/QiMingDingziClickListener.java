package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingziActivity;

/**
 * Opens the fixed-character name list with the surname, the birth data and the fixed wuxing,
 * stroke and character choices.
 */
public class QiMingDingziClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingDingziClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An invalid surname stops here, with nothing stored and no screen opened.
        if (!QiMingActivity.checkSurnameValid(activity)) return;

        String nameChar = QiMingActivity.getNameCharInput(activity).getText().toString();

        // Empty input keeps the value stored earlier. Otherwise the text is stored as shouzi when
        // rnshouzi is checked, else as cizi.
        if (!TextUtils.isEmpty(nameChar)) {
            if (QiMingActivity.getNameModeGroup(activity).getCheckedRadioButtonId() ==
                    R.id.rnshouzi) {
                QiMingActivity.setShouziValue4(activity, nameChar);
            } else {
                QiMingActivity.setCiziValue(activity, nameChar);
            }
        }

        // Extra keys must match what QimingListDingziActivity reads. dingzi1 and dingzi2 carry the
        // values stored just above.
        Intent intent = new Intent(activity.getActivity(), QimingListDingziActivity.class);
        intent.putExtra("key_xing", QiMingActivity.getSurname(activity));
        intent.putExtra("key_nian", QiMingActivity.getBirthYear(activity));
        intent.putExtra("key_yue", QiMingActivity.getBirthMonth(activity));
        intent.putExtra("key_ri", QiMingActivity.getBirthDay(activity));
        intent.putExtra("key_hour", QiMingActivity.getBirthHour(activity));
        intent.putExtra("key_fen", QiMingActivity.getBirthMinute(activity));
        intent.putExtra("key_xingbie", QiMingActivity.getGender(activity));
        intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(activity));
        intent.putExtra("key_geshu", QiMingActivity.getCharCount(activity));
        intent.putExtra("key_shichen", QiMingActivity.getBirthInfo(activity));
        intent.putExtra("dingwuxing1", QiMingActivity.getWuxing1Value(activity));
        intent.putExtra("dingwuxing2", QiMingActivity.getWuxing2Value4(activity));
        intent.putExtra("dingbihua1", QiMingActivity.getBihua1Value4(activity));
        intent.putExtra("dingbihua2", QiMingActivity.getBihua2Value4(activity));
        intent.putExtra("dingzi1", QiMingActivity.getShouziValue(activity));
        intent.putExtra("dingzi2", QiMingActivity.getCiziValue(activity));

        activity.startActivity(intent);
    }
}
