/*
 * Starts an activity for the given class, finishing the current activity unless told otherwise; a
 * null class starts nothing.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {

    /**
     * Defaults to finishing the calling activity after starting the new one.
     */
    public static void navigateTo(Activity activity, Class clz) {
        navigateTo(activity, clz, true);
    }

    public static void navigateTo(Activity activity, Class clz, boolean finishThis) {
        if (clz == null) {
            return;
        }

        Intent intent = new Intent(activity, clz);
        activity.startActivity(intent);

        if (finishThis) {
            activity.finish();
        }
    }

}
