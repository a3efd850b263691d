/*
 * Checks the form and starts MingziCeshiActivity with the name, birth time, gender and
 * compound-surname flag as intent extras. Before starting, it builds the bazi parameters and
 * checks for a cached result. For users the quota applies to, it either shows the limit dialog or
 * marks the intent as limited.
 */
package app.fortune.naming;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.MingziCeshiActivity;

import app.util.PrefsStore;

public class StartNameTestClickListener implements View.OnClickListener {
    public final NameTestFragment fragment;

    public StartNameTestClickListener(NameTestFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // An empty surname or given name stops here with a message and starts nothing.
        if (NameTestFragment.getSurname3(this.fragment).length() == 0) {
            NameTestFragment.showMessage(this.fragment, this.fragment.getString(R.string.xingshibunengweikong));
            return;
        }
        if (NameTestFragment.getGivenName(this.fragment).length() == 0) {
            NameTestFragment.showMessage2(this.fragment, this.fragment.getString(R.string.mingzibunengweikong));
            return;
        }
        // A two-character surname gets compound flag 1, and every other length gets 0, so a
        // three-character surname is not treated as compound.
        if (NameTestFragment.getSurname4(this.fragment).length() == 2) {
            NameTestFragment.setFuxing(this.fragment, 1);
        } else {
            NameTestFragment.setFuxing2(this.fragment, 0);
        }
        Intent intent = new Intent(this.fragment.getActivity(), MingziCeshiActivity.class);
        // The flag is set before the parameters are built, so buildBaziParams and the cache lookup
        // both see the current value.
        JSONObject buildBaziParams = this.fragment.buildBaziParams(NameTestFragment.getSurname5(this.fragment), NameTestFragment.getGivenName2(this.fragment), NameTestFragment.getGenderCode(this.fragment), NameTestFragment.getYear3(this.fragment), NameTestFragment.getMonth4(this.fragment), NameTestFragment.getDay4(this.fragment), NameTestFragment.getHour4(this.fragment), NameTestFragment.getMinute4(this.fragment), NameTestFragment.getFuxing2(this.fragment));
        boolean hasCachedData = this.fragment.hasCachedData(buildBaziParams);
        Log.i(NameTestFragment.getTag(this.fragment), "查询次数 判断本地是否有可用缓存 " + buildBaziParams.toJSONString());
        // The quota applies to users who are not logged in or are guests (user type 0), as in the
        // analysis screen's count, unless a cached result matches these parameters.
        if ((!NameTestFragment.isLoggedInFor(this.fragment) || PrefsStore.getUserType(this.fragment.getActivity()) == 0) && !hasCachedData) {
            // The used count from PrefsStore is subtracted from 10. With 3 used, 7 remain, and the
            // limit dialog opens with 7 instead of starting the test. At 10 or more used the
            // result is 0 or negative, so the test starts with intent_key_ceshi_limit set to true.
            int ceshiUseCount = 10 - PrefsStore.getCeshiUseCount(this.fragment.getActivity());
            if (ceshiUseCount > 0) {
                NameTestFragment.promptLimit(this.fragment, ceshiUseCount);
                return;
            }
            intent.putExtra("intent_key_ceshi_limit", true);
        }
        // Extras are read from the fragment fields at tap time, so they carry the latest values
        // the picker and form listeners wrote.
        intent.putExtra("key_xing", NameTestFragment.getSurname6(this.fragment));
        intent.putExtra("key_ming", NameTestFragment.getGivenName3(this.fragment));
        intent.putExtra("key_nian", NameTestFragment.getYear4(this.fragment));
        intent.putExtra("key_yue", NameTestFragment.getMonth5(this.fragment));
        intent.putExtra("key_ri", NameTestFragment.getDay5(this.fragment));
        intent.putExtra("key_hour", NameTestFragment.getHour5(this.fragment));
        intent.putExtra("key_fen", NameTestFragment.getMinute5(this.fragment));
        intent.putExtra("key_xingbie", NameTestFragment.getGender3(this.fragment));
        intent.putExtra("key_fuxing", NameTestFragment.getFuxing3(this.fragment));
        // markDefaultBaziSet runs only on the launch path; the validation and limit-dialog returns
        // skip it.
        PrefsStore.markDefaultBaziSet(this.fragment.getActivity());
        this.fragment.startActivity(intent);
    }
}
