/*
 * Handles the submit button on BirthNameFragment. It stops if the surname or given name is empty.
 * Otherwise it sets the compound-surname flag from the surname's length and starts
 * MingziCeshiActivity with the name, birth fields, gender and flag as extras.
 */
package app.fortune.naming;

import android.content.Intent;
import android.view.View;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class MashangCeshiClick implements View.OnClickListener {

    public final BirthNameFragment fragment;

    public MashangCeshiClick(BirthNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty surname or given name returns with no message. A null value would throw
        // NullPointerException here.
        if (BirthNameFragment.getXing(fragment).length() == 0)
            return;
        if (BirthNameFragment.getMing(fragment).length() == 0)
            return;
        // a two-character surname is a compound surname
        if (BirthNameFragment.getXingCheck(fragment).length() == 2) {
            // Only a length of exactly 2 gives 1. A surname of one, three or more characters gives
            // 0.
            BirthNameFragment.setFuxing(fragment, 1);
        } else {
            BirthNameFragment.setFuxingValue(fragment, 0);
        }
        // The extras are all ints, except key_xing and key_ming, which are strings.
        Intent intent = new Intent(fragment.getActivity(), MingziCeshiActivity.class);
        intent.putExtra("key_xing",BirthNameFragment.getXingForIntent(fragment));
        intent.putExtra("key_ming",BirthNameFragment.getMingForIntent(fragment));
        intent.putExtra("key_nian", BirthNameFragment.getYearForIntent(fragment));
        intent.putExtra("key_yue", BirthNameFragment.getMonthForIntent(fragment));
        intent.putExtra("key_ri", BirthNameFragment.getDayForIntent(fragment));
        intent.putExtra("key_hour", BirthNameFragment.getHourForIntent(fragment));
        intent.putExtra("key_fen", BirthNameFragment.getMinuteForIntent(fragment));
        intent.putExtra("key_xingbie", BirthNameFragment.getGender(fragment));
        // Reads the flag set just above, so it always matches the surname being sent.
        intent.putExtra("key_fuxing", BirthNameFragment.getFuxing(fragment));
        fragment.startActivity(intent);
    }
}
