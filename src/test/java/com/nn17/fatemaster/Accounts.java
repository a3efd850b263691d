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

import app.person.PersonFragment;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Accounts for the account tests: fresh numbers, SMS codes read back from the stand-in, the 我的 tab, login. */
public final class Accounts {

    private static final String HOST = "http://api.service.example:8080";

    private Accounts() {
    }

    /** A mobile number no other test uses that passes CommonUtils.isPhoneNumber, derived from the seed. */
    public static String mobile(String seed) {
        return "139" + String.format("%08d", Math.floorMod(seed.hashCode(), 100000000));
    }

    /** The last code the stand-in's SMS gateway sent to the number, or "" if none. */
    public static String sms(String mobile) {
        return admin("/__test/sms?mobile=" + mobile);
    }

    /** Marks an order paid, as only a test may (the stand-in's billing answers unpaid). */
    public static void pay(String dingdanhao) {
        admin("/__test/pay?dingdanhao=" + dingdanhao);
    }

    private static String admin(String pathAndQuery) {
        try (Response rsp = BaseActivity.HTTP_CLIENT.newCall(new Request.Builder().url(HOST + pathAndQuery).build()).execute()) {
            return rsp.code() == 200 ? rsp.body().string() : "";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts to the app's API on the stand-in (test set-up only), as the app's base class does. */
    public static JSONObject api(String path, String session, JSONObject params) {
        Request request = new Request.Builder().url(HOST + "/fatemaster_baskservice/" + path)
                .addHeader("authorization", session)
                .post(RequestBody.create(BaseActivity.JSON_TYPE, params.toJSONString())).build();
        try (Response rsp = BaseActivity.HTTP_CLIENT.newCall(request).execute()) {
            return JSON.parseObject(rsp.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** An account made on the stand-in. */
    public static void register(String mobile, String password) {
        JSONObject params = new JSONObject();
        params.put("mobile", mobile);
        api("registerSendSms", "", params);
        params.put("password", password);
        params.put("smsCode", sms(mobile));
        api("register", "", params);
    }

    /** Home as the launcher opens it. */
    public static HomeActivity home() {
        return AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The 我的 tab of a Home, shown. */
    public static PersonFragment person(HomeActivity home) {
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

    /** Logs in on the given login screen and returns the screen it goes on to. */
    public static <T extends Activity> T logIn(LoginActivity login, String mobile, String password) {
        login.accountEdit.setText(mobile);
        login.passwordEdit.setText(password);
        login.loginButton.performClick();
        AppDriver.settle();
        return AppDriver.next(login);
    }

    /** Logs in through the 我的 tab's profile row; returns the Home it goes on to. */
    public static HomeActivity logIn(String mobile, String password) {
        return logIn(AppDriver.<LoginActivity>next(tapRow(R.id.llUser)), mobile, password);
    }
}
