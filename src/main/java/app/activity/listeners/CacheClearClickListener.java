/*
 * Dialog button handler that erases the stored preferences through PrefsStore and then notifies
 * the activity.
 */
package app.activity.listeners;

import android.content.DialogInterface;

import com.nn17.fatemaster.base.BaseActivity;

import app.util.PrefsStore;

public class CacheClearClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public CacheClearClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsStore.clearPrefs(activity.getApplicationContext());
        // This runs after the clear, so onPrefsCleared sees the store already empty.
        activity.onPrefsCleared();
    }
}
