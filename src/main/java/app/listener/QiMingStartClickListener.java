/*
 * Validates the form on QiMingActivity and opens QiMingListActivity with the entered values as
 * intent extras. It stops at an empty getSurname6 value, derives the fuxing value from the length
 * of the getSurname7 value, and stores it on the activity. It then reads that value back when
 * building the extras.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class QiMingStartClickListener implements View.OnClickListener {
    public final QiMingActivity activity;

    public QiMingStartClickListener(QiMingActivity qiMingActivity) {
        this.activity = qiMingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        // An empty value shows the xingshibunengweikong string and returns before any state
        // changes or any activity starts.
        if (QiMingActivity.getSurname6(this.activity).length() == 0) {
            QiMingActivity qiMingActivity = this.activity;
            QiMingActivity.showMessage3(qiMingActivity, qiMingActivity.getString(R.string.xingshibunengweikong));
            return;
        }
        // Length counts Java chars. A two-char value sets 1, and any other length, such as 1 or 3,
        // sets 0. The result is stored on the activity, so getCompoundSurname below returns it as
        // key_fuxing.
        if (QiMingActivity.getSurname7(this.activity).length() == 2) {
            QiMingActivity.setCompoundSurname(this.activity, 1);
        } else {
            QiMingActivity.setCompoundSurname(this.activity, 0);
        }
        Intent intent = new Intent(this.activity.getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", QiMingActivity.getSurname8(this.activity));
        intent.putExtra("key_nian", QiMingActivity.getBirthYear7(this.activity));
        intent.putExtra("key_yue", QiMingActivity.getBirthMonth7(this.activity));
        intent.putExtra("key_ri", QiMingActivity.getBirthDay7(this.activity));
        intent.putExtra("key_hour", QiMingActivity.getBirthHour7(this.activity));
        intent.putExtra("key_fen", QiMingActivity.getBirthMinute8(this.activity));
        intent.putExtra("key_xingbie", QiMingActivity.getGender6(this.activity));
        intent.putExtra("key_fuxing", QiMingActivity.getCompoundSurname(this.activity));
        intent.putExtra("key_geshu", QiMingActivity.getCharCount7(this.activity));
        intent.putExtra("key_shichen", QiMingActivity.getShichenValue7(this.activity));
        this.activity.startActivity(intent);
    }
}
