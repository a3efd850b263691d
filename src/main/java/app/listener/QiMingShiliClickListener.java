package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

/**
 * Opens the example-based name list once both a valid surname and an example text are given.
 */
public class QiMingShiliClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingShiliClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!QiMingActivity.checkSurnameValid(activity))
            return;
        String inputText = QiMingActivity.getDraftInput(activity).getText().toString();

        // An empty example shows the qingshurushili message and opens nothing. Non-empty text is
        // stored first, so getDraftValue below returns it.
        if (!TextUtils.isEmpty(inputText)) {
            QiMingActivity.setDraftValue(activity, inputText);
            Intent intent = new Intent(activity.getActivity(), QimingListDingshiliActivity.class);
            intent.putExtra("key_xing", QiMingActivity.getSurname4(activity));
            intent.putExtra("key_nian", QiMingActivity.getBirthYear4(activity));
            intent.putExtra("key_yue", QiMingActivity.getBirthMonth4(activity));
            intent.putExtra("key_ri", QiMingActivity.getBirthDay4(activity));
            intent.putExtra("key_hour", QiMingActivity.getBirthHour4(activity));
            intent.putExtra("key_fen", QiMingActivity.getBirthMinute5(activity));
            intent.putExtra("key_xingbie", QiMingActivity.getGender4(activity));
            // key_geshu and key_shichen go with the birth data, and dingshili carries the example
            // just stored.
            intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(activity));
            intent.putExtra("key_geshu", QiMingActivity.getCharCount5(activity));
            intent.putExtra("key_shichen", QiMingActivity.getBirthInfo6(activity));
            intent.putExtra("dingshili", QiMingActivity.getDraftValue(activity));
            activity.startActivity(intent);
            return;
        }
        QiMingActivity.showMessage(activity, activity.getString(R.string.qingshurushili));
    }
}
