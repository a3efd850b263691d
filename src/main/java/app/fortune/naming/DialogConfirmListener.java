/*
 * Opens the login screen through LoginNavigator with the fragment's activity when a dialog button
 * is pressed; the button index is not checked.
 */
package app.fortune.naming;

import android.content.DialogInterface;

import app.util.LoginNavigator;

public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final NameTestFragment fragment;

    public DialogConfirmListener(NameTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        LoginNavigator.openLogin(this.fragment.getActivity());
    }
}
