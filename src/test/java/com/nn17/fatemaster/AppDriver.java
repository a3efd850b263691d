package com.nn17.fatemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nn17.fatemaster.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

/** Drives the app under Robolectric as Android would, against the backend stand-in (stubs/backend). */
public final class AppDriver {

    private AppDriver() {
    }

    /** Runs the main thread until no request is in flight and nothing is due on it. */
    public static void settle() {
        Dispatcher requests = BaseActivity.HTTP_CLIENT.dispatcher();
        waitUntil(() -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main thread until the condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) {
                main.idle();
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the given seconds pass on the app's clock, one second at a time. */
    public static void passSeconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            settle();
        }
    }

    /** Starts the activity the intent names, as Android would, and waits for its first replies. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            System.out.println(screen(activity));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher activity the manifest names. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    /** Starts the screen that the given one asked for last; fails if it asked for none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return start(intent);
    }

    /** Signs a new user up from the login screen (its register link, the SMS code the stand-in sent) and starts the screen it opens then. */
    public static Activity signUp(Activity login, String mobile) {
        login.findViewById(R.id.tvRegister).performClick();
        Activity register = next(login);
        ((EditText) register.findViewById(R.id.edIdentify)).setText(mobile);
        register.findViewById(R.id.btnSendSms).performClick();
        settle();
        ((EditText) register.findViewById(R.id.edSmsCode)).setText(standIn("/__test/sms?mobile=" + mobile));
        ((EditText) register.findViewById(R.id.edCredential)).setText("secret1");
        ((CheckBox) register.findViewById(R.id.cbCheckAgreement)).setChecked(true);
        register.findViewById(R.id.btnRegister).performClick();
        settle();
        return next(register);
    }

    /** Runs the step as without a network: the app's requests then fail to connect. */
    public static <T> T withoutNetwork(java.util.function.Supplier<T> step) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
        BaseActivity.HTTP_CLIENT.connectionPool().evictAll();
        try {
            return step.get();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Calls one of the stand-in's test-only paths (README) and returns its answer. */
    public static String standIn(String path) {
        try (InputStream in = new URL("http://127.0.0.1:8080" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a view shows, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** One line naming the screen and the texts it shows. */
    public static String screen(Activity activity) {
        return "[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
