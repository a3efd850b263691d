/*
 * On every edit, trims the text into QiMingActivity.surname and saves it with PrefsStore.setXing.
 * That is the same entry the fragment-side SurnameTextWatcher writes, so the stored value holds
 * whichever form was edited last.
 */
package app.core.main.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.PrefsStore;

import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Keeps the naming form's surname: the trimmed text goes to the activity and to PrefsStore, from
 * which the form is refilled.
 */
public class SurnameTextWatcher implements TextWatcher {
    public final QiMingActivity activity;

    public SurnameTextWatcher(QiMingActivity activity) {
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
        activity.surname = s.toString().trim();
        PrefsStore.setXing(activity.getActivity(), activity.surname);
    }
}
