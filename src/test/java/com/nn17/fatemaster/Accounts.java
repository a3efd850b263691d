/*
 * Helpers that take account tests from a fresh Home to a logged-in screen: a number derived from a
 * seed, the SMS code read back through AppDriver.admin, authorised posts for set-up, and taps on
 * the 我的 tab. tapRow and logIn build on home and person. logIn chains AppDriver.next twice, so the
 * number must already be registered, and the profile row must open the login screen.
 */
package com.nn17.fatemaster;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m00_launcher.LoginActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.api.ApiEndpoints;
import app.person.PersonFragment;
import app.util.PrefsStore;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The account tests' way in: fresh numbers, SMS codes read back from the stand-in, the 我的 tab and its login. */
public final class Accounts {

    private Accounts() {
    }

    /** A mobile number no other test uses that passes CommonUtils.isPhoneNumber, derived from the seed. */
    public static String mobile(String seed) {
        // floorMod keeps the remainder in 0..99999999 even for a negative hash, and %08d pads it
        // to eight digits, so the number always has eleven; a hashCode of -7 gives 99999993 and so
        // 13999999993.
        return "139" + String.format("%08d", Math.floorMod(seed.hashCode(), 100000000));
    }

    /** The last code the stand-in's SMS gateway sent to the number ("no code sent" if none). */
    public static String sms(String mobile) {
        return AppDriver.admin("sms?mobile=" + mobile);
    }

    /** Posts a request of the app's (test set-up only) with the stored session, as the base class does. */
    public static JSONObject request(int code, JSONObject params) {
        // The session id from PrefsStore goes in the authorization header, so the call acts as
        // whoever is logged in at that moment.
        Request request = new Request.Builder().url(ApiEndpoints.getUrl(code))
                .addHeader("authorization", PrefsStore.getSessionId(RuntimeEnvironment.getApplication()))
                .post(RequestBody.create(BaseActivity.JSON_TYPE, params.toJSONString())).build();
        try (Response rsp = BaseActivity.HTTP_CLIENT.newCall(request).execute()) {
            return JSON.parseObject(rsp.body().string());
        } catch (IOException e) {
            // A network failure fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Home as the launcher opens it. */
    public static HomeActivity home() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The 我的 tab of a Home, shown. */
    public static PersonFragment person(HomeActivity home) {
        // Page 2 of the pager is the 我的 tab; settling lets it load before its views are read.
        home.viewPager.setCurrentItem(2);
        AppDriver.settle();
        return (PersonFragment) home.pagerAdapter.getItem(2);
    }

    /** Taps a row of the 我的 tab on a new Home and returns Home, which holds the screen it asked for. */
    public static HomeActivity tapRow(int rowId) {
        HomeActivity home = home();
        person(home).rootView.findViewById(rowId).performClick();
        return home;
    }

    /** Logs a registered number in through the 我的 tab's profile row; returns the screen it goes on to. */
    public static <T extends Activity> T logIn(String mobile) {
        // With nobody logged in, the profile row asks for LoginActivity; the screen started after
        // a successful login is what gets returned.
        LoginActivity login = AppDriver.next(tapRow(R.id.llUser));
        AppDriver.logIn(login, mobile);
        return AppDriver.next(login);
    }
}
