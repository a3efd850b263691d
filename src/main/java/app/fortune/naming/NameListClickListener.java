/*
 * Checks the surname and then opens QiMingListActivity with everything NameTestFragment holds for
 * naming. An empty surname shows the xingshibunengweikong message and stops. Otherwise the fuxing
 * flag is stored on the fragment from the surname's length and read back into the intent, along
 * with the birth date and time, gender, name type, shichen and nine text values.
 */
package app.fortune.naming;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class NameListClickListener implements View.OnClickListener {

    public final NameTestFragment fragment;

    public NameListClickListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The emptiness check uses getSurname9, the length check uses getSurname and the extra
        // uses getSurname2; each is read from the fragment separately.
        if (NameTestFragment.getSurname9(this.fragment).length() == 0) {
            NameTestFragment.showMessage3(this.fragment, this.fragment.getString(R.string.xingshibunengweikong));
            return;
        }

        // The flag is set here before getFuxing reads it back below. Two characters give 1, while
        // one, three or more give 0, so a three-character surname gives 0.
        if (2 == NameTestFragment.getSurname(this.fragment).length()) {
            NameTestFragment.setFuxing3(this.fragment, 1);
        } else {
            NameTestFragment.setFuxing4(this.fragment, 0);
        }

        Intent intent = new Intent(this.fragment.getActivity(), QiMingListActivity.class);
        intent.putExtra("key_xing", NameTestFragment.getSurname2(this.fragment));
        intent.putExtra("key_nian", NameTestFragment.getYear(this.fragment));
        intent.putExtra("key_yue", NameTestFragment.getMonth2(this.fragment));
        intent.putExtra("key_ri", NameTestFragment.getDay2(this.fragment));
        intent.putExtra("key_hour", NameTestFragment.getHour2(this.fragment));
        intent.putExtra("key_fen", NameTestFragment.getMinute2(this.fragment));
        intent.putExtra("key_xingbie", NameTestFragment.getGender(this.fragment));
        intent.putExtra("key_fuxing", NameTestFragment.getFuxing(this.fragment));
        intent.putExtra("key_geshu", NameTestFragment.getNameType(this.fragment));
        intent.putExtra("key_shichen", NameTestFragment.getBirthShichen2(this.fragment));

        // Keys pair with the accessor beside them, not by name: dingwuxing1 gets getInfoText,
        // dingshili gets getExtraText.
        intent.putExtra("dingwuxing1", NameTestFragment.getInfoText(this.fragment));
        intent.putExtra("dingwuxing2", NameTestFragment.getNoticeMessage(this.fragment));
        intent.putExtra("dingbihua1", NameTestFragment.getPromptText(this.fragment));
        intent.putExtra("dingbihua2", NameTestFragment.getResultText(this.fragment));
        intent.putExtra("dingzi1", NameTestFragment.getRemarkText(this.fragment));
        intent.putExtra("dingzi2", NameTestFragment.getTipText(this.fragment));
        intent.putExtra("dingjingdian", NameTestFragment.getStatusText(this.fragment));
        intent.putExtra("dingshili", NameTestFragment.getExtraText(this.fragment));
        intent.putExtra("dingqiwang", NameTestFragment.getDetailText(this.fragment));

        this.fragment.startActivity(intent);
    }
}
