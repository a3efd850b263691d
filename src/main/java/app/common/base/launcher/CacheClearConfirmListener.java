/*
 * Runs when the user confirms clearing. It clears the CacheManager instance and releases the
 * MemoryCache singleton, then resets the shown size to 0KB, toasts success and closes the dialog.
 */
package app.common.base.launcher;

import android.content.DialogInterface;

import app.activity.cachesize.CacheManager;
import app.activity.cachesize.MemoryCache;

import com.nn17.fatemaster.m00_launcher.AboutActivity;

public class CacheClearConfirmListener implements DialogInterface.OnClickListener {
    public final CacheClearClickListener owner;

    public CacheClearConfirmListener(CacheClearClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is reached through the owning click listener, which holds the only
        // reference.
        CacheManager.getInstance(owner.aboutActivity.getActivity()).clear();
        MemoryCache.getInstance().release();
        // The size is set directly rather than measured again, so the label reads 0KB at once and
        // the next confirmation dialog quotes that value.
        AboutActivity.setCacheSize(owner.aboutActivity, "0KB");
        AboutActivity.getCacheSizeText(owner.aboutActivity).setText(AboutActivity.getCacheSize(owner.aboutActivity));
        owner.aboutActivity.showToast("清除成功");
        dialog.dismiss();
    }
}
