/*
 * Opens QimingListDingqiwangActviity from the QiMingActivity form with the typed wish. The surname
 * check runs first, then the wish box is read. The Intent carries the surname, birth date and
 * time, gender, compound-surname flag, character count, shichen value and the wish.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class QiMingQiwangClickListener implements View.OnClickListener {

    public final QiMingActivity activity;

    public QiMingQiwangClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A surname that fails the form's check ends the click before the wish box is read.
        if (!QiMingActivity.checkSurnameValid(activity)) return;
        // toString() gives a non-null String, so TextUtils.isEmpty below only catches zero length;
        // whitespace-only text counts as a wish.
        String inputText = activity.wishInput.getText().toString();

        // An empty wish shows qingshuruqiwang and opens nothing. Non-empty text is stored first,
        // so wishValue carries it as dingqiwang.
        if (!TextUtils.isEmpty(inputText)) {
            activity.wishValue = inputText;
            Intent intent = new Intent(activity.getActivity(), QimingListDingqiwangActviity.class);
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
            intent.putExtra("dingqiwang", activity.wishValue);
            activity.startActivity(intent);
            return;
        }
        activity.showToast(activity.getString(R.string.qingshuruqiwang));
    }
}
