/*
 * Saves the name produced in the browser and opens the name test screen, passing name, birth data,
 * gender and fuxing as extras. Prefs are written before the Intent is built.
 */
package app.h5.click;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.MingziCeshiActivity;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

/**
 * 保存姓名后带上姓名与生辰信息跳转到名字测试页。
 */
public class NameTestJumpClickListener implements DialogInterface.OnClickListener {
    public final BrowserActivity activity;

    public NameTestJumpClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Log.i(BrowserActivity.getLogTag(activity), "jumpToCeshi xing = " + BrowserActivity.getSurname(activity));
        // The non-empty check uses getSurnameAlt, the stored value comes from getSurnameSecond and
        // the extra comes from getSurnameThird, so all three accessors feed this path. An empty
        // given name leaves the stored one unchanged.
        if (!TextUtils.isEmpty(BrowserActivity.getSurnameAlt(activity))) {
            PrefsStore.setXing(activity.getActivity(), BrowserActivity.getSurnameSecond(activity));
        }
        if (!TextUtils.isEmpty(BrowserActivity.getMing(activity))) {
            PrefsStore.setMing(activity.getActivity(), BrowserActivity.getMing(activity));
        }
        Intent intent = new Intent(activity.getActivity(), MingziCeshiActivity.class);
        // These extra keys are what MingziCeshiActivity receives; date and gender come from the
        // Alt getters, while hour and minute use the plain ones.
        intent.putExtra("key_xing", BrowserActivity.getSurnameThird(activity));
        intent.putExtra("key_ming", BrowserActivity.getMing(activity));
        intent.putExtra("key_nian", BrowserActivity.getYearAlt(activity));
        intent.putExtra("key_yue", BrowserActivity.getMonthAlt(activity));
        intent.putExtra("key_ri", BrowserActivity.getDayAlt(activity));
        intent.putExtra("key_hour", BrowserActivity.getHour(activity));
        intent.putExtra("key_fen", BrowserActivity.getMinute(activity));
        intent.putExtra("key_xingbie", BrowserActivity.getGenderAlt(activity));
        intent.putExtra("key_fuxing", BrowserActivity.getFuxing(activity));
        activity.startActivity(intent);
    }
}
