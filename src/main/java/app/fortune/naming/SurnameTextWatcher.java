/*
 * On every edit, trims the text into BaseRequestFragment.surname and saves it with
 * PrefsStore.setXing, the same entry the QiMingActivity SurnameTextWatcher writes. It works for
 * any BaseRequestFragment subclass, and input made only of spaces is stored as an empty string.
 */
package app.fortune.naming;

import android.text.Editable;
import android.text.TextWatcher;

import app.activity.listeners.BaseRequestFragment;
import app.util.PrefsStore;

/**
 * Keeps a form's surname: the trimmed text goes to the fragment's surname and to PrefsStore, from
 * which every name form is refilled.
 */
public class SurnameTextWatcher implements TextWatcher {
    public final BaseRequestFragment fragment;

    public SurnameTextWatcher(BaseRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.surname = s.toString().trim();
        PrefsStore.setXing(fragment.getActivity(), fragment.surname);
    }
}
