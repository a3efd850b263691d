/*
 * Runs the phone-and-password login screen, with a WeChat authorization shortcut, and sends the
 * user on to a target screen once a session is stored. onCreate wires views and listeners, then
 * initData builds jumpIntent from the EXTRA_JUMP_TO class name or falls back to HomeActivity. A
 * login tap posts mobile and password as request 0, and onRequestResult writes the returned
 * session and profile fields into PrefsStore before either finishing or opening jumpIntent. The
 * WeChat path sets wechatAuthPending, and onResume then reads a PrefsStore success flag, which
 * this class only reads and clears. The register and reset links forward the same jump extras and
 * close this screen.
 */
package com.nn17.fatemaster.m00_launcher;

import androidx.annotation.Nullable;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.PrefsStore;
import app.util.CommonUtils;
import app.common.base.launcher.AccountTextWatcher;
import app.common.base.launcher.PasswordTextWatcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.m01_home.HomeActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nn17.fatemaster.base.APPApplication;

import java.io.IOException;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    /**
     * Intent extra key holding the fully qualified class name of the screen to open after login;
     * it is also passed to RegisterActivity and ResetPwdActivity so the target survives a detour
     * through those screens.
     */
    public final static String EXTRA_JUMP_TO = "extra_jump_to";// 转向目标
    public final static String EXTRA_JUST_FINISH = "extra_just_finish";// 仅执行后退，不进行界面传递
    /**
     * Extra key for the phone number handed to RegisterActivity after a failed login, so the
     * registration form can be prefilled.
     */
    public final static String EXTRA_TEMP_MOBILE = "extra_temp_mobile";
    public EditText accountEdit;// 输入账号
    public EditText passwordEdit;// 输入密码
    public Button loginButton;// 登录
    public TextView registerText;// 注册
    public TextView resetText;// 忘记密码
    public ImageView wechatImage;// 微信登录
    public ImageView qqImage;// QQ登录
    public Intent jumpIntent;// 传递目的地跳转界面
    public String jumpTo;// 需前往的页面
    /**
     * Account text captured at the last login attempt; onRequestResult saves it to PrefsStore on
     * success, and openRegister reuses it after a failure.
     */
    public String mobile;
    public ImageButton deleteAccountButton;// 清除账号
    public ImageButton deletePwdButton;// 清除密码
    public ImageButton viewPwdButton;// 查看密码
    /**
     * Current password visibility, toggled by the btnView case in onClick.
     */
    public boolean passwordHidden = true;
    public boolean justFinish = false;// 仅结束页面，不跳转
    public boolean loginFailed = false;// 登录失败，注册时带入手机号
    public IWXAPI wxApi;
    /**
     * Set only after an auth request is actually sent, so that the next onResume checks the WeChat
     * result once.
     */
    public boolean wechatAuthPending = false;

    /**
     * 提交登录请求
     */
    private void login() {
        mobile = accountEdit.getText().toString();
        String pwd = passwordEdit.getText().toString();
        JSONObject param = new JSONObject();
        param.put("mobile", mobile);
        param.put("password", pwd);

        // The dialog stays up until onRequestResult or handleRequestError dismisses it.
        showNonCancelableLoading();
        // The request id 0 must match "case 0" in onRequestResult.
        sendRequest(0, param);
    }

    /**
     * 打开注册窗口
     */
    private void openRegister() {
        Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
        // The number is forwarded only after a failed login and only when it passes isPhoneNumber,
        // so an empty or malformed account is never prefilled.
        if (loginFailed) {
            if (CommonUtils.isPhoneNumber(mobile)) {
                registerIntent.putExtra(EXTRA_TEMP_MOBILE, mobile);
            }
        }
        registerIntent.putExtra(EXTRA_JUMP_TO, jumpTo);
        registerIntent.putExtra(EXTRA_JUST_FINISH, justFinish);
        startActivity(registerIntent);
        // This screen is closed, so the register and reset screens return to login by starting a
        // new LoginActivity rather than by popping back.
        finish();
    }

    /**
     * 微信认证登录
     */
    private void loginWithWechat() {
        // A new API object is created on every tap. The third argument asks the SDK to check the
        // app signature.
        wxApi = WXAPIFactory.createWXAPI(this, APPApplication.WX_APP_ID, true);
        // Without the app installed, no request is sent and wechatAuthPending keeps its old value.
        if (wxApi.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.openId = APPApplication.WX_APP_ID;
            // The scope asks for profile access. The state string is returned with the auth
            // response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_vendor";
            wxApi.sendReq(req);
            wechatAuthPending = true;
        } else {
            showToast(getString(R.string.niweianzhuangweixin));
        }
    }

    /**
     * Static accessors for the clear buttons, for code outside this class that holds a
     * LoginActivity reference.
     */
    public static ImageButton getDeleteAccountButton(LoginActivity activity) {
        return activity.deleteAccountButton;
    }

    public static ImageButton getDeletePwdButton(LoginActivity activity) {
        return activity.deletePwdButton;
    }

    @Override
    public void initData() {
        jumpTo = getIntent().getStringExtra(EXTRA_JUMP_TO);
        justFinish = getIntent().getBooleanExtra(EXTRA_JUST_FINISH, false);

        jumpIntent = new Intent();
        // A jumpTo of one character or less counts as absent. For example, null or "" both fall
        // back to HomeActivity.
        if (jumpTo != null && jumpTo.length() > 1) {
            jumpIntent.setClassName(this, jumpTo);
        } else {
            jumpIntent.setClassName(this, HomeActivity.class.getName());
        }
    }

    @Override
    public void initListeners() {
        // Every click routes to this activity's onClick, which dispatches by view id. qqImage has
        // no case there, so its clicks reach BaseActivity.onClick through the default branch.
        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        resetText.setOnClickListener(this);
        wechatImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        viewPwdButton.setOnClickListener(this);
        deleteAccountButton.setOnClickListener(this);
        deletePwdButton.setOnClickListener(this);

        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    public void initViews() {
        // Must run after setContentView and before initListeners, which dereferences every one of
        // these fields.
        accountEdit = (EditText) findViewById(R.id.edIdentify);
        passwordEdit = (EditText) findViewById(R.id.edCredential);
        loginButton = (Button) findViewById(R.id.btnLogin);
        deleteAccountButton = (ImageButton) findViewById(R.id.btnDeleteAccount);
        deletePwdButton = (ImageButton) findViewById(R.id.btnDeletePwd);
        viewPwdButton = (ImageButton) findViewById(R.id.btnView);
        registerText = (TextView) findViewById(R.id.tvRegister);
        resetText = (TextView) findViewById(R.id.tvReset);
        wechatImage = (ImageView) findViewById(R.id.ivWechat);
        qqImage = (ImageView) findViewById(R.id.ivQQ);
    }

    @Override
    public void onRequestResult(int what, String result) {
        Log.i(logTag, "onDataReceived " + what);
        // The base handler sees every response before the body is parsed and dispatched by request
        // id.
        super.onRequestResult(what, result);
        JSONObject jsObj = JSON.parseObject(result);
        String rspCode = jsObj.getString("rspCode");
        String rspInfo = jsObj.getString("rspInfo");
        switch (what) {
            case 0: {
                dismissLoadingDialog();
                // Only rspCode "0000" counts as success. Any other code sets loginFailed, which
                // lets a later register tap carry the typed number.
                if ("0000".equals(rspCode)) {
                    JSONObject dataJs = jsObj.getJSONObject("data");
                    String sessionId = dataJs.getString("sessionId");
                    int userId = dataJs.getIntValue("userId");
                    PrefsStore
                            .setSessionId(getApplicationContext(), sessionId);
                    PrefsStore.setUserId(getApplicationContext(), userId);
                    PrefsStore.setMobile(getApplicationContext(), mobile);
                    PrefsStore.setUserLogintype(getApplicationContext(), "mobile");

                    JSONObject userInfo = dataJs.getJSONObject("userInfo");
                    Log.i(logTag, "userInfo " + userInfo.toJSONString());
                    String headImgUrl = userInfo.getString("headimgurl");
                    // fastjson's getIntValue and getLongValue return 0 for a missing key, so
                    // absent counters or dates are stored as 0.
                    int ceshi = userInfo.getIntValue("ceshi");
                    int tuijian = userInfo.getIntValue("tuijian");
                    int shoucang = userInfo.getIntValue("shoucang");
                    int status = userInfo.getIntValue("status");
                    long huiyuanshengxiao = userInfo.getLongValue("huiyuanshengxiao");
                    int huiyuanyouxiaoqi = userInfo.getIntValue("huiyuanyouxiaoqi");
                    int frozen = userInfo.getIntValue("frozen");
                    PrefsStore.setHuiyuanShengxiao(getApplicationContext(), huiyuanshengxiao);
                    PrefsStore.setHuiyuanYouxiaoqi(getApplicationContext(), huiyuanyouxiaoqi);
                    PrefsStore.setHeadImgUrl(getApplicationContext(), headImgUrl);

                    Log.i(logTag, "ceshi " + ceshi + " tuijian = " + tuijian + " shoucang = " + shoucang + " status = " + status + " " + huiyuanshengxiao);

                    PrefsStore.setCeshiUseCount(getApplicationContext(), ceshi);
                    PrefsStore.setTuijianUseCount(getApplicationContext(), tuijian);
                    PrefsStore.setShoucangUseCount(getApplicationContext(), shoucang);
                    // Only the value 1 marks the account frozen. For example, 0 or 2 both store
                    // false.
                    PrefsStore.setUserFrozen(getApplicationContext(), (frozen == 1));
                    PrefsStore.setUserType(getApplicationContext(), status);

                    // With justFinish, control returns to whichever screen opened login, and
                    // jumpIntent is not used.
                    if (justFinish) {
                        finish();
                    } else {
                        startActivity(jumpIntent);
                        finish();
                    }

                } else {// 登录失败
                    loginFailed = true;
                    showToast(rspInfo);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void handleRequestError(int what, IOException e) {
        Log.i(logTag, "onErrorReceived " + e.toString());
        super.handleRequestError(what, e);
        // The loading dialog is dismissed for any request id, since request 0 is the only request
        // this screen sends.
        dismissLoadingDialog();
        showToast(e.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(logTag, "requestCode = " + requestCode + " resultCode = " + resultCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:// 立即登录
            {
                login();
            }
            break;
            case R.id.tvRegister:// 立即注册
            {
                openRegister();
            }
            break;
            case R.id.ivWechat:// 微信登录
            {
                loginWithWechat();
            }
            break;
            case R.id.btnView: {
                // Flips visibility and swaps the eye icon, then puts the cursor back at the end of
                // the text. For example, a 7-character password gets setSelection(7). Empty text
                // skips the call.
                passwordHidden = !passwordHidden;
                String raw = passwordEdit.getText().toString();
                int len = 0;
                if (!TextUtils.isEmpty(raw)) {
                    len = raw.length();
                }
                if (passwordHidden) {
                    viewPwdButton.setImageResource(R.mipmap.view_off);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    viewPwdButton.setImageResource(R.mipmap.view);
                }
                if (len != 0) {
                    passwordEdit.setSelection(len);
                }
            }
            break;
            case R.id.btnDeleteAccount:// 清除账号
            {
                accountEdit.setText("");
            }
            break;
            case R.id.btnDeletePwd:// 清除密码
            {
                passwordEdit.setText("");
            }
            break;
            case R.id.tvReset:// 忘记密码
            {
                // Reset receives both jump extras, so it can finish the flow the same way login
                // would.
                Intent resetPwdIntent = new Intent(getActivity(), ResetPwdActivity.class);
                resetPwdIntent.putExtra(EXTRA_JUST_FINISH, justFinish);
                resetPwdIntent.putExtra(EXTRA_JUMP_TO, jumpTo);
                startActivity(resetPwdIntent);
                finish();
            }
            break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(logTag, "登录页面");
        setContentView(R.layout.activity_login);
        setTitleText("登录");
        // Views must exist before listeners are attached to them; initData only reads the intent
        // and builds jumpIntent.
        initViews();
        initListeners();
        showBackArrow();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pending flag and the stored success flag are both cleared before navigating, so a
        // later resume cannot repeat the navigation. If the flag is false, the user simply stays
        // on this screen.
        if (wechatAuthPending) {
            wechatAuthPending = false;
            if (PrefsStore.isWeixinLoginSuccess(getApplicationContext())) {
                PrefsStore.setWeixinLoginSuccess(getApplicationContext(), false);
                if (justFinish) {
                    finish();
                } else {
                    startActivity(jumpIntent);
                    finish();
                }
            }
        }
    }
}
