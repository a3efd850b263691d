/*
 * Asks for confirmation before clearing the cache. It builds an AlertDialog that quotes the
 * current cache size text, and wires the clear button to CacheClearConfirmListener and the cancel
 * button to CacheClearCancelListener, passing this listener as owner to both.
 */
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
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(aboutActivity.getActivity());
        builder.setTitle("清除缓存");
        // The size is whatever string the activity last stored, such as the value delivered
        // through the version handler, or 0KB after a clear.
        builder.setMessage("缓存共有" + AboutActivity.getCacheSize(aboutActivity) + "，是否清除？");
        builder.setPositiveButton("清除", new CacheClearConfirmListener(this));
        builder.setNegativeButton("取消", new CacheClearCancelListener(this));
        builder.create().show();
    }
}
