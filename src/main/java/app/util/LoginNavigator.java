/*
 * Opens the login screen, optionally passing a jump target string under the "extra_jump_to" extra.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.nn17.fatemaster.m00_launcher.LoginActivity;

public class LoginNavigator {

    public static final void openLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    public static final void openLoginTo(Activity activity, String jumpTo) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("extra_jump_to", jumpTo);
        activity.startActivity(intent);
    }

    public static final void openLoginTo(Activity activity, Class<? extends Activity> clz) {
        // The target class is passed as its fully qualified name, the same string form the String
        // overload stores.
        openLoginTo(activity, clz.getName());
    }

}
