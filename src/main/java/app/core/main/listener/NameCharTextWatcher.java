/*
 * On every edit, trims the text and puts it in shouziValue when isShouzi is set, or in ciziValue
 * otherwise, and the other slot keeps its old value. The mode is read at each edit, and
 * PrefsStore.setDingzi gets the text either way, so the stored entry does not record which slot it
 * came from.
 */
package app.core.main.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Keeps the character typed in the 定字 section: it goes to 首字 or 次字, as the mode radio says,
 * and to PrefsStore.
 */
public class NameCharTextWatcher implements TextWatcher {
    public final QiMingActivity activity;

    public NameCharTextWatcher(QiMingActivity activity) {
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
        String text = s.toString().trim();
        if (activity.isShouzi) {
            activity.shouziValue = text;
        } else {
            activity.ciziValue = text;
        }
        PrefsStore.setDingzi(activity.getActivity(), text);
    }
}
