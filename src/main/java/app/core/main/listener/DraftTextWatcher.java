/*
 * On every edit, trims the field's text, keeps it in the activity's shiliValue and saves it with
 * PrefsStore.setQimingdingshili, so the stored value follows the field keystroke by keystroke.
 * Input made only of spaces is stored as an empty string; the before and on callbacks are unused.
 */
package app.core.main.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Keeps the example name typed in the 定示例 section, on the activity and in PrefsStore.
 */
public class DraftTextWatcher implements TextWatcher {
    public final QiMingActivity activity;

    public DraftTextWatcher(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.shiliValue = s.toString().trim();
        PrefsStore.setQimingdingshili(activity.getActivity(), activity.shiliValue);
    }
}
