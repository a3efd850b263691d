package com.nn17.fatemaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m00_launcher.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.ApiEndpoints;
import okhttp3.Dispatcher;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** Back from the top screen to the one under it: the top one finishes, the one under it is resumed again. */
    public static void back(Activity top, Activity under) {
        top.finish();
        CONTROLLERS.get(under).pause().resume();
        settle();
    }

    /** A finger dragged dy pixels over the view and lifted (dy > 0 pulls down); replies wait for settle(). */
    public static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A keyboard's Down keys until the list's row is selected, then Enter. */
    public static void keyToRowAndEnter(Activity activity, ListView list, int row) {
        list.requestFocus();
        for (int i = 0; i < 5 && list.getSelectedItemPosition() != row; i++) {
            key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
        }
        key(activity, KeyEvent.KEYCODE_ENTER);
        settle();
    }

    private static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Does what the user does with the network down: each request it sends fails, then the app settles. */
    public static void offline(Runnable userAction) {
        Dispatcher requests = BaseActivity.HTTP_CLIENT.dispatcher();
        // The one request slot is taken by a call to a server that never answers; the app's calls queue behind it.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            requests.setMaxRequests(1);
            BaseActivity.HTTP_CLIENT.newCall(new Request.Builder().url("http://127.0.0.1:" + silent.getLocalPort() + "/").build())
                    .enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, Response response) {
                        }
                    });
            userAction.run();
            requests.cancelAll();
        } catch (IOException e) {
            throw new AssertionError(e);
        } finally {
            requests.setMaxRequests(64);
        }
        settle();
    }

    /** Starts the activity the intent names, as Android would, and waits for its first replies. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            T activity = controller.get();
            CONTROLLERS.put(activity, controller);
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

    /** Registers the mobile number on the stand-in as the register screen would (SMS code read back by the test path). */
    public static void register(String mobile) {
        String sms = "{\"mobile\":\"" + mobile + "\"}";
        call(new Request.Builder().url(ApiEndpoints.getUrl(ApiEndpoints.API_REGISTER_SEND_SMS)).post(RequestBody.create(BaseActivity.JSON_TYPE, sms)).build());
        String account = "{\"mobile\":\"" + mobile + "\",\"password\":\"123456\",\"smsCode\":\"" + admin("sms?mobile=" + mobile) + "\"}";
        call(new Request.Builder().url(ApiEndpoints.getUrl(ApiEndpoints.API_REGISTER)).post(RequestBody.create(BaseActivity.JSON_TYPE, account)).build());
    }

    /** Logs a registered mobile number in on the login screen (password 123456), as a user would. */
    public static void logIn(LoginActivity login, String mobile) {
        ((EditText) login.findViewById(R.id.edIdentify)).setText(mobile);
        ((EditText) login.findViewById(R.id.edCredential)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        settle();
    }

    /** A new account, logged in through the login screen. */
    public static void login(String mobile) {
        register(mobile);
        logIn(start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra(LoginActivity.EXTRA_JUST_FINISH, true)), mobile);
    }

    /** Calls a test-only path of the stand-in, e.g. "pay?dingdanhao=…", and returns its answer. */
    public static String admin(String path) {
        return call(new Request.Builder().url("http://api.service.example:8080/__test/" + path).build());
    }

    private static String call(Request request) {
        try (Response response = BaseActivity.HTTP_CLIENT.newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
