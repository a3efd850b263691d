/*
 * After every edit, shows or hides the login page's account clear button, fetched each time
 * through LoginActivity.getDeleteAccountButton; the other two callbacks do nothing. INVISIBLE,
 * rather than GONE, keeps the button's space, so the layout does not shift as text comes and goes.
 */
package app.common.base.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.LoginActivity;

/**
 * Shows the account field's clear button on the login page while the field has text.
 */
public class AccountTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public AccountTextWatcher(LoginActivity activity) {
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
        // The clear button shows only while there is text to clear.
        LoginActivity.getDeleteAccountButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
