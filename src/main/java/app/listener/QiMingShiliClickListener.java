/*
 * Opens QimingListDingshiliActivity from the QiMingActivity form with the typed example. After the
 * surname check the example box is read. The Intent carries the surname, birth date and time,
 * gender, compound-surname flag, character count, shichen value and the example under dingshili.
 * None of the wuxing, stroke or fixed-character fields are sent.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingshiliActivity;

public class QiMingShiliClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingShiliClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A failed surname check returns before the example box is read.
        if (!QiMingActivity.checkSurnameValid(activity))
            return;
        // TextUtils.isEmpty only rejects zero length, so whitespace-only text is sent as the
        // example.
        String inputText = activity.shiliInput.getText().toString();

        // An empty example shows the qingshurushili message and opens nothing. Non-empty text is
        // stored first, so shiliValue below carries it.
        if (!TextUtils.isEmpty(inputText)) {
            activity.shiliValue = inputText;
            Intent intent = new Intent(activity.getActivity(), QimingListDingshiliActivity.class);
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
            intent.putExtra("dingshili", activity.shiliValue);
            activity.startActivity(intent);
            return;
        }
        activity.showToast(activity.getString(R.string.qingshurushili));
    }
}
