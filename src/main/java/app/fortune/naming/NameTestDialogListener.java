/*
 * Handles a dialog button by opening MingziCeshiActivity with the surname, given name, birth date
 * and time, gender and fuxing flag read from NameTestFragment.
 */
package app.fortune.naming;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

public class NameTestDialogListener implements DialogInterface.OnClickListener {
    public final NameTestFragment fragment;

    public NameTestDialogListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = new Intent(this.fragment.getActivity(), MingziCeshiActivity.class);
        intent.putExtra("key_xing", NameTestFragment.getSurname7(this.fragment));
        intent.putExtra("key_ming", NameTestFragment.getGivenName4(this.fragment));
        intent.putExtra("key_nian", NameTestFragment.getYear5(this.fragment));
        intent.putExtra("key_yue", NameTestFragment.getMonth6(this.fragment));
        intent.putExtra("key_ri", NameTestFragment.getDay6(this.fragment));
        intent.putExtra("key_hour", NameTestFragment.getHour6(this.fragment));
        intent.putExtra("key_fen", NameTestFragment.getMinute6(this.fragment));
        intent.putExtra("key_xingbie", NameTestFragment.getGender2(this.fragment));
        intent.putExtra("key_fuxing", NameTestFragment.getFuxing4(this.fragment));

        // The default-bazi mark is written through PrefsStore before the activity starts, and it
        // is written again on every click.
        PrefsStore.markDefaultBaziSet(this.fragment.getActivity());
        this.fragment.startActivity(intent);
    }
}
