package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

/**
 * Opens the wish-based name list once both a valid surname and a wish text are given.
 */
public class QiMingQiwangClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingQiwangClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!QiMingActivity.checkSurnameValid(activity)) return;
        String inputText = QiMingActivity.getWishInput(activity).getText().toString();

        // An empty wish shows qingshuruqiwang and opens nothing. Non-empty text is stored first,
        // so getWishValue returns it for dingqiwang.
        if (!TextUtils.isEmpty(inputText)) {
            QiMingActivity.setWishValue(activity, inputText);
            Intent intent = new Intent(activity.getActivity(), QimingListDingqiwangActviity.class);
            intent.putExtra("key_xing", QiMingActivity.getSurname9(activity));
            intent.putExtra("key_nian", QiMingActivity.getBirthYear8(activity));
            intent.putExtra("key_yue", QiMingActivity.getBirthMonth8(activity));
            intent.putExtra("key_ri", QiMingActivity.getBirthDay8(activity));
            intent.putExtra("key_hour", QiMingActivity.getBirthHour8(activity));
            intent.putExtra("key_fen", QiMingActivity.getBirthMinute3(activity));
            intent.putExtra("key_xingbie", QiMingActivity.getGender3(activity));
            intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(activity));
            intent.putExtra("key_geshu", QiMingActivity.getCharCount4(activity));
            intent.putExtra("key_shichen", QiMingActivity.getBirthInfo3(activity));
            intent.putExtra("dingqiwang", QiMingActivity.getWishValue(activity));
            activity.startActivity(intent);
            return;
        }
        QiMingActivity.showMessage2(activity, activity.getString(R.string.qingshuruqiwang));
    }
}
