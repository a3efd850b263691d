/*
 * Parses the birth-info dialog's space-separated result into date, time, shichen, gender and
 * surname on the activity, saves them to prefs, closes the dialog and moves on to the test.
 * Parsing expects at least five tokens in a fixed order; a missing token or a non-numeric date or
 * time part throws, and nothing after it runs.
 */
package app.h5.click;

import android.view.View;

import app.util.PrefsStore;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m20_h5.BrowserActivity;

/**
 * 确认生辰信息：解析对话框返回的“日期 时间 时辰 性别 姓氏”文本，保存后跳转测试。
 */
public class BirthInfoConfirmClickListener implements View.OnClickListener {
    public final BrowserActivity activity;

    public BirthInfoConfirmClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Token order is date, time, shichen, gender, surname; e.g. "1990-05-20 08:30 …" gives
        // year 1990, month 5, day 20, hour 8 and minute 30.
        String[] shuju = BrowserActivity.getCeshiDialog(activity).getResultText().split(" ");
        String[] sjShuju = shuju[0].split("-");
        BrowserActivity.setYear(activity, Integer.valueOf(sjShuju[0]));
        BrowserActivity.setMonth(activity, Integer.valueOf(sjShuju[1]));
        BrowserActivity.setDay(activity, Integer.valueOf(sjShuju[2]));
        sjShuju = shuju[1].split(":");
        BrowserActivity.setHour(activity, Integer.valueOf(sjShuju[0]));
        BrowserActivity.setMinute(activity, Integer.valueOf(sjShuju[1]));
        BrowserActivity.setSelectedShichen(activity, shuju[2]);
        String genderString = shuju[3];
        BrowserActivity.setSurname(activity, shuju[4]);
        // Gender text equal to the localized R.string.nan string stores 0 through setGenderAlt;
        // any other text stores 1 through setGender.
        if (genderString.equals(activity.getActivity().getString(R.string.nan))) {
            BrowserActivity.setGenderAlt(activity, 0);
        } else {
            BrowserActivity.setGender(activity, 1);
        }

        // Values are read back from the activity after parsing, so prefs receive what was just
        // set; the surname is not written to prefs here.
        PrefsStore.setNian(activity.getActivity(), BrowserActivity.getYear(activity));
        PrefsStore.setYue(activity.getActivity(), BrowserActivity.getMonth(activity));
        PrefsStore.setRi(activity.getActivity(), BrowserActivity.getDay(activity));
        PrefsStore.setHour(activity.getActivity(), BrowserActivity.getHour(activity));
        PrefsStore.setFen(activity.getActivity(), BrowserActivity.getMinute(activity));
        PrefsStore.setShichen(activity.getActivity(), BrowserActivity.getSelectedShichen(activity));
        PrefsStore.setXingbie(activity.getActivity(), BrowserActivity.getGender(activity));
        BrowserActivity.getCeshiDialog(activity).dismiss();
        // The dialog is dismissed and the default bazi flag marked before invokeJumpToCeshi runs.
        PrefsStore.markDefaultBaziSet(activity.getActivity());
        BrowserActivity.invokeJumpToCeshi(activity);
    }
}
