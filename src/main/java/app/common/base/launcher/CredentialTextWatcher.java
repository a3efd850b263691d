/*
 * After every edit, shows or hides the button returned by RegisterActivity.getDeletePwdButton,
 * fetched again each time; the other two callbacks do nothing. INVISIBLE, rather than GONE, keeps
 * the button's space, so the register form's layout does not shift as the field fills or empties.
 */
package app.common.base.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.nn17.fatemaster.m00_launcher.RegisterActivity;

/**
 * Shows the password field's clear button on the register page while the field has text.
 */
public class CredentialTextWatcher implements TextWatcher {
    public final RegisterActivity activity;

    public CredentialTextWatcher(RegisterActivity activity) {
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
        RegisterActivity.getDeletePwdButton(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
