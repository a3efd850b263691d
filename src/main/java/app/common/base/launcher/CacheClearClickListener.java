package app.common.base.launcher;

import android.view.View;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class CacheClearClickListener implements View.OnClickListener {
    public final AboutActivity aboutActivity;

    public CacheClearClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onClick(View v) {
        // Clearing happens only in CacheClearConfirmListener; the message embeds the size last
        // stored on the activity.
        a.c.a.m.a_2 builder = new a.c.a.m.a_2(aboutActivity.getActivity());
        builder.b("清除缓存");
        builder.a("缓存共有" + AboutActivity.getCacheSize(aboutActivity) + "，是否清除？");
        builder.c("清除", new CacheClearConfirmListener(this));
        builder.a("取消", new CacheClearCancelListener(this));
        builder.a().show();
    }
}
