/*
 * Drives the name-test screen: it inflates the form, binds its views and listeners, starts a
 * banner and a scrolling notice line, and refills the form from PrefsStore each time the fragment
 * resumes. The package's listener classes hold a reference to this fragment and read or write its
 * name, birth, gender, compound-surname and name-type fields through the static accessors below.
 * Those fields are the state shared between the form, the picker dialog and the test launcher.
 * Notice items live in the HomeNoticeItems singleton, which onResponseReceived rebuilds from the
 * order-ad reply before the notice line is reset.
 */
package app.fortune.naming;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.HomeNoticeItem;
import com.nn17.fatemaster.base.bean.HomeNoticeItems;
import com.nn17.fatemaster.base.views.bannernew.Banner;
import com.nn17.fatemaster.base.views.scrolltextview.LooperTextView;

import java.io.IOException;

import app.activity.listeners.BaseRequestFragment;
import app.api.ApiEndpoints;
import app.ui.timepicker.TimePickerDialog;
import app.util.CommonUtils;
import app.util.PrefsStore;

/**
 * Name-test form with surname, given name, gender, birth time and name type, plus a notice ticker
 * fed by request 33. birthShichen holds the third token of the birth text.
 */
public class NameTestFragment extends BaseRequestFragment {

    /**
     * Auto-scrolling banner; loadNotices gives it a BannerClickListener2 and starts it.
     */
    public Banner banner;
    /**
     * Scrolling notice line whose tips come from the HomeNoticeItems singleton. loadNotices fills
     * it at creation and onResponseReceived refills it when the request returns.
     */
    public LooperTextView noticeText;
    public RelativeLayout noticeLayout;
    /**
     * Set from outside through setLoginCallback and handed out through getLoginCallback; it stays
     * null until set.
     */
    public LoginCallback loginCallback;
    /**
     * Mode radio group. loadNotices checks rdoCeming after bindListeners has attached
     * ModeCheckedListener, so that listener sees the initial selection.
     */
    public RadioGroup functionGroup;
    public LinearLayout charCountLayout;
    public Button testButton;
    public Button qimingButton;
    public EditText edXing;
    public EditText edMing;
    /**
     * Gender radio group. fillUserInfo checks rnNan for a stored gender of 0 and rnNv for any
     * other value.
     */
    public RadioGroup rgXingbie;
    /**
     * Name-type radio group. NameTypeCheckListener mirrors its checked id into nameType and
     * PrefsStore, and fillUserInfo checks it again from the stored value.
     */
    public RadioGroup rgzishu;
    /**
     * Shows the birth text. fillUserInfo writes it from PrefsStore, and the picker's OK listeners
     * overwrite it with the picker's selected-time string.
     */
    public TextView tvShengchen;
    /**
     * Tapping this row opens the shared time-picker dialog.
     */
    public RelativeLayout rlShengchen;
    public TextView tvming;
    public View vceshi;
    public View vqiming;
    public LinearLayout llgengduo;
    /**
     * A new dialog replaces this one on every showLimitDialog call.
     */
    public AlertDialog limitDialog;
    /**
     * Created lazily by whichever open-dialog listener runs first, then reused. It is null until
     * the birth row is first tapped, and a listener that finds it already showing does nothing.
     */
    public TimePickerDialog pickerDialog;

    /**
     * Single-method hook the host supplies through setLoginCallback; this class only stores it and
     * hands it out.
     */
    public interface LoginCallback { void openZixun(); }

    /**
     * Starts the banner, shows the notice items already cached, selects the default mode and then
     * requests fresh notices, whose reply arrives in onResponseReceived. It must run after
     * bindViews and bindListeners: it dereferences the view fields, and it relies on
     * ModeCheckedListener being attached when rdoCeming is checked.
     */
    private void loadNotices() {
        this.banner.setOnBannerListener(new BannerClickListener2(this)).start();
        // With exactly one cached item the notice line is updated with false as the second
        // argument. With zero or several items it is reset with the singleton's current items.
        if (HomeNoticeItems.getInstance().size() == 1) {
            this.noticeText.updateTips(HomeNoticeItems.getInstance().get(), false);
        } else {
            this.noticeText.resetTips(HomeNoticeItems.getInstance().get());
        }
        this.functionGroup.check(R.id.rdoCeming);
        // The reply and any failure for this id come back through onResponseReceived and
        // onRequestFailure below.
        requestApiNoParams(ApiEndpoints.API_GET_DINGDAN_AD);
    }

    /**
     * Attaches one listener object per control. Each listener holds this fragment so it can reach
     * the form state through the static accessors.
     */
    private void bindListeners() {
        this.functionGroup.setOnCheckedChangeListener(new ModeCheckedListener(this));
        this.edXing.addTextChangedListener(new SurnameTextWatcher(this));
        this.edMing.addTextChangedListener(new GivenNameTextWatcher(this));
        this.rgXingbie.setOnCheckedChangeListener(new GenderCheckedListener(this));
        this.rlShengchen.setOnClickListener(new OpenDialogClickListener(this));
        this.testButton.setOnClickListener(new StartNameTestClickListener(this));
        this.rgzishu.setOnCheckedChangeListener(new NameTypeCheckListener(this));
        // A View keeps a single click listener, so this call replaces the OpenDialogClickListener
        // set above. A tap on the birth row runs OpenSecondDialogClickListener.
        this.rlShengchen.setOnClickListener(new OpenSecondDialogClickListener(this));
        this.llgengduo.setOnClickListener(new NamingClickListener(this));
        this.qimingButton.setOnClickListener(new NameListClickListener(this));
        this.noticeLayout.setOnClickListener(new MessageCenterClickListener(this));
    }

    /**
     * Copies the saved name, birth date and time, birth token, gender and name type from
     * PrefsStore into the fields and onto the widgets. It runs on every resume, so values the
     * listeners wrote to PrefsStore while another screen was on top appear again.
     */
    private void fillUserInfo() {
        this.surname = PrefsStore.getXing(getActivity());
        this.givenName = PrefsStore.getMing(getActivity());
        this.birthYear = PrefsStore.getNian(getActivity());
        this.birthMonth = PrefsStore.getYue(getActivity());
        this.birthDay = PrefsStore.getRi(getActivity());
        this.birthHour = PrefsStore.getHour(getActivity());
        this.birthMinute = PrefsStore.getFen(getActivity());
        this.birthShichen = PrefsStore.getShichen(getActivity());
        // setText notifies the text watchers attached in bindListeners.
        this.edXing.setText(this.surname);
        this.edMing.setText(this.givenName);
        // Builds the birth text as year-month-day, a space, the zero-padded hour and minute, a
        // space and the stored token. For year 1990, month 5, day 3, hour 7 and minute 5 it gives
        // 1990-5-3 07:05 followed by the token; month and day are not padded.
        StringBuilder birthBuilder = new StringBuilder();
        birthBuilder.append(this.birthYear);
        birthBuilder.append("-");
        birthBuilder.append(this.birthMonth);
        birthBuilder.append("-");
        birthBuilder.append(this.birthDay);
        birthBuilder.append(" ");
        // Values below 10 get a leading zero, so 7 becomes 07 while 12 stays 12.
        birthBuilder.append(this.birthHour >= 10 ? String.valueOf(this.birthHour) : "0" + this.birthHour);
        birthBuilder.append(":");
        birthBuilder.append(this.birthMinute >= 10 ? String.valueOf(this.birthMinute) : "0" + this.birthMinute);
        birthBuilder.append(" ");
        birthBuilder.append(this.birthShichen);
        this.tvShengchen.setText(birthBuilder.toString());
        this.sex = PrefsStore.getXingbie(getActivity());
        // Checking a button notifies GenderCheckedListener from bindListeners whenever the checked
        // id changes.
        if (this.sex == 0) {
            this.rgXingbie.check(R.id.rnNan);
        } else {
            this.rgXingbie.check(R.id.rnNv);
        }
        // A stored count of 1 checks rnDanzi and anything else checks rnShuangzi. The change
        // reaches NameTypeCheckListener, which writes nameType and stores it again.
        this.rgzishu.check(PrefsStore.getQimingGeshu(getActivity()) == 1 ? R.id.rnDanzi : R.id.rnShuangzi);
    }

    /**
     * Looks up every widget in rootView from fragment_main. It must run after the layout is
     * inflated and before any method that uses these fields.
     */
    private void bindViews() {
        this.noticeLayout = (RelativeLayout) rootView.findViewById(R.id.rlnotice);
        this.banner = (Banner) rootView.findViewById(R.id.banner);
        this.noticeText = (LooperTextView) rootView.findViewById(R.id.scrollTextView);
        this.vceshi = rootView.findViewById(R.id.vceshi);
        this.vqiming = rootView.findViewById(R.id.vqiming);
        this.functionGroup = (RadioGroup) rootView.findViewById(R.id.rggongneng);
        this.edXing = (EditText) rootView.findViewById(R.id.edXing);
        this.edMing = (EditText) rootView.findViewById(R.id.edMing);
        this.tvming = (TextView) rootView.findViewById(R.id.tvming);
        this.rlShengchen = (RelativeLayout) rootView.findViewById(R.id.rlShengchen);
        this.testButton = (Button) rootView.findViewById(R.id.btnMashangceshi);
        this.rgXingbie = (RadioGroup) rootView.findViewById(R.id.rgXingbie);
        this.tvShengchen = (TextView) rootView.findViewById(R.id.tvShengchen);
        this.charCountLayout = (LinearLayout) rootView.findViewById(R.id.llzishu);
        this.llgengduo = (LinearLayout) rootView.findViewById(R.id.llgengduo);
        this.qimingButton = (Button) rootView.findViewById(R.id.btnmashangqiming);
        this.rgzishu = (RadioGroup) rootView.findViewById(R.id.rgzishu);
    }

    /**
     * Refills the form on every resume, after onCreateView has bound the views, so the widgets
     * show what PrefsStore currently holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        fillUserInfo();
    }

    /**
     * Inflates fragment_main without attaching it to the container. It then binds views, attaches
     * listeners and starts the notices in that order, because each later step uses fields the
     * earlier one set.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView is kept in the field so bindViews can search it.
        rootView = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        bindViews();
        bindListeners();
        loadNotices();
        return rootView;
    }

    /**
     * Rebuilds the notice list from the order-ad reply. Every reply, whatever its id, is then
     * passed on to the base class.
     */
    @Override
    public void onResponseReceived(int i, String responseBody) {
        Log.i(this.tag, "onDataReceived " + responseBody);
        if (i == ApiEndpoints.API_GET_DINGDAN_AD) {
            // The reply is parsed as a JSON object carrying rspCode, rspInfo and a data array.
            JSONObject jSONObject = JSON.parseObject(responseBody);
            String string = jSONObject.getString("rspCode");
            jSONObject.getString("rspInfo");
            // Only rspCode 0000 refreshes the notices. Any other code leaves the cached items and
            // the notice line as they were.
            if ("0000".equals(string)) {
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                // Clearing first makes the list hold exactly the items of this reply, so an empty
                // data array leaves no notices.
                HomeNoticeItems.getInstance().clear();
                for (int i2 = 0; i2 < jSONArray.size(); i2++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                    String string2 = jSONObject2.getString("mobile");
                    // Masks the mobile value to its first three characters, four asterisks and its
                    // last four characters, so abcdefghijk becomes abc****hijk. The value needs at
                    // least four characters, otherwise substring throws.
                    String str = string2.substring(0, 3) + "****" + string2.substring(string2.length() - 4, string2.length());
                    // Each notice joins fixed Chinese text with the masked value, the text
                    // CommonUtils.timeAgo gives for createAt, and the dingdanleixing and
                    // chanpinleixing strings.
                    StringBuilder b = new StringBuilder();
                    b.append("手机用户").append(str).append("在");
                    b.append(CommonUtils.timeAgo(jSONObject2.getLongValue("createAt")));
                    b.append("开通了").append(jSONObject2.getString("dingdanleixing")).append(jSONObject2.getString("chanpinleixing")).append("。");
                    HomeNoticeItems.getInstance().add(new HomeNoticeItem(b.toString()));
                }
                if (HomeNoticeItems.getInstance().size() == 1) {
                    this.noticeText.resetTips(HomeNoticeItems.getInstance().get());
                } else {
                    this.noticeText.resetTips(HomeNoticeItems.getInstance().get());
                }
            }
        }
        // Runs after the notice handling for every id, including the order-ad reply.
        super.onResponseReceived(i, responseBody);
    }

    /**
     * Failures of the order-ad request are dropped, leaving the notice line with its current
     * items. Failures of any other request go to the base class.
     */
    @Override
    public void onRequestFailure(int i, IOException iOException) {
        if (i != ApiEndpoints.API_GET_DINGDAN_AD) {
            super.onRequestFailure(i, iOException);
        }
    }

    /**
     * Replaces any earlier callback; passing null clears it.
     */
    public void setLoginCallback(LoginCallback loginCallback2) {
        this.loginCallback = loginCallback2;
    }

    // Static accessors used by the listener classes of this package.
    public static int getMonth(NameTestFragment fragment) {
        // The static getters and setters below serve the listener classes. Numbered variants read
        // or write the same field; for example, getYear through getYear8 all return birthYear.
        return fragment.birthMonth;
    }

    public static String getSurname(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static int getDay(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static String getSurname2(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static int getHour(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static EditText getEdMing(NameTestFragment fragment) {
        return fragment.edMing;
    }

    public static int getMinute(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getYear5(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static View getVceshi(NameTestFragment fragment) {
        return fragment.vceshi;
    }

    public static int getMonth2(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static String getBirthShichen(NameTestFragment fragment) {
        return fragment.birthShichen;
    }

    public static int getDay2(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static int getYear2(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static int getHour2(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static int getMonth3(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getMinute2(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getDay3(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static int getGender(NameTestFragment fragment) {
        return fragment.sex;
    }

    public static int getHour3(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    /**
     * compoundSurname is set by StartNameTestClickListener from the surname length just before the
     * test parameters are built.
     */
    public static int getFuxing(NameTestFragment fragment) {
        return fragment.compoundSurname;
    }

    public static int getMinute3(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    /**
     * NameTypeCheckListener passes this value to PrefsStore right after setting it.
     */
    public static int getNameType(NameTestFragment fragment) {
        return fragment.nameType;
    }

    public static String getSurname3(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static String getBirthShichen2(NameTestFragment fragment) {
        return fragment.birthShichen;
    }

    public static String getGivenName(NameTestFragment fragment) {
        return fragment.givenName;
    }

    public static String getInfoText(NameTestFragment fragment) {
        return fragment.infoText;
    }

    public static View getVqiming(NameTestFragment fragment) {
        return fragment.vqiming;
    }

    public static String getSurname4(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static String getSurname5(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static String getGivenName2(NameTestFragment fragment) {
        return fragment.givenName;
    }

    public static int getGenderCode(NameTestFragment fragment) {
        return fragment.sex;
    }

    public static int getYear3(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static int getMonth4(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getDay4(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static int getHour4(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static LinearLayout getLlgengduo(NameTestFragment fragment) {
        return fragment.llgengduo;
    }

    public static int getMinute4(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getFuxing2(NameTestFragment fragment) {
        return fragment.compoundSurname;
    }

    /**
     * StartNameTestClickListener uses this as its log tag.
     */
    public static String getTag(NameTestFragment fragment) {
        return fragment.tag;
    }

    public static String getTag2(NameTestFragment fragment) {
        return fragment.tag;
    }

    /**
     * Gives the package's listener classes access to the instance check isFreeTrialAvailable.
     */
    public static boolean isFreeTrialAvailableFor(NameTestFragment fragment) {
        return fragment.isFreeTrialAvailable();
    }

    public static RadioGroup getFunctionGroup(NameTestFragment fragment) {
        return fragment.functionGroup;
    }

    /**
     * StartNameTestClickListener uses this, together with the stored user type, to decide whether
     * the test quota applies.
     */
    public static boolean isLoggedInFor(NameTestFragment fragment) {
        return fragment.isLoggedIn();
    }

    public static Button getTestButton(NameTestFragment fragment) {
        return fragment.testButton;
    }

    public static String getSurname6(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static String getNoticeMessage(NameTestFragment fragment) {
        return fragment.noticeMessage;
    }

    public static String getGivenName3(NameTestFragment fragment) {
        return fragment.givenName;
    }

    public static String getPromptText(NameTestFragment fragment) {
        return fragment.promptText;
    }

    public static int getYear4(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static String getResultText(NameTestFragment fragment) {
        return fragment.resultText;
    }

    public static int getMonth5(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static String getTipText(NameTestFragment fragment) {
        return fragment.tipText;
    }

    public static LinearLayout getCharCountLayout(NameTestFragment fragment) {
        return fragment.charCountLayout;
    }

    public static String getStatusText(NameTestFragment fragment) {
        return fragment.statusText;
    }

    public static int getDay5(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static String getDetailText(NameTestFragment fragment) {
        return fragment.detailText;
    }

    public static int getHour5(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static String getRemarkText(NameTestFragment fragment) {
        return fragment.remarkText;
    }

    public static int getMinute5(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static String getExtraText(NameTestFragment fragment) {
        return fragment.extraText;
    }

    public static int getGender3(NameTestFragment fragment) {
        return fragment.sex;
    }

    public static String getSurname7(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static int getFuxing3(NameTestFragment fragment) {
        return fragment.compoundSurname;
    }

    public static String getGivenName4(NameTestFragment fragment) {
        return fragment.givenName;
    }

    public static Button getQimingButton(NameTestFragment fragment) {
        return fragment.qimingButton;
    }

    public static int getYear(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static int getYear6(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static int getMonth6(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getMonth7(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    public static int getDay6(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static int getDay7(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    public static int getHour6(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static int getHour7(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    public static int getMinute6(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getMinute7(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getGender2(NameTestFragment fragment) {
        return fragment.sex;
    }

    public static String getBirthShichen3(NameTestFragment fragment) {
        return fragment.birthShichen;
    }

    public static int getFuxing4(NameTestFragment fragment) {
        return fragment.compoundSurname;
    }

    public static int getYear7(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static String getSurname8(NameTestFragment fragment) {
        return fragment.surname;
    }

    public static TextView getTvming(NameTestFragment fragment) {
        return fragment.tvming;
    }

    public static String getGivenName5(NameTestFragment fragment) {
        return fragment.givenName;
    }

    public static int getMonth8(NameTestFragment fragment) {
        return fragment.birthMonth;
    }

    /**
     * Returns null until an open-dialog listener has created the picker and stored it through
     * setPickerDialog.
     */
    public static TimePickerDialog getPickerDialog(NameTestFragment fragment) {
        return fragment.pickerDialog;
    }

    public static int getDay8(NameTestFragment fragment) {
        return fragment.birthDay;
    }

    /**
     * Returns tvShengchen, which the picker OK listeners overwrite with the selected time.
     */
    public static TextView getBirthText(NameTestFragment fragment) {
        return fragment.tvShengchen;
    }

    public static int getHour8(NameTestFragment fragment) {
        return fragment.birthHour;
    }

    /**
     * Null until setLoginCallback has been called.
     */
    public static LoginCallback getLoginCallback(NameTestFragment fragment) {
        return fragment.loginCallback;
    }

    public static int getMinute8(NameTestFragment fragment) {
        return fragment.birthMinute;
    }

    public static int getYear8(NameTestFragment fragment) {
        return fragment.birthYear;
    }

    public static String getSurname9(NameTestFragment fragment) {
        return fragment.surname;
    }

    /**
     * Each setter returns the value it stored, so a caller can use the assignment inside an
     * expression.
     */
    public static String setSurname(NameTestFragment fragment, String surname) {
        fragment.surname = surname;
        return surname;
    }

    public static String setGivenName(NameTestFragment fragment, String givenName) {
        fragment.givenName = givenName;
        return givenName;
    }

    /**
     * setYear and setYear2 both write birthYear. ShowResultClickListener uses the first and
     * ShowSecondResultClickListener the second, and the same pairing holds for month, day, hour
     * and minute.
     */
    public static int setYear(NameTestFragment fragment, int year) {
        fragment.birthYear = year;
        return year;
    }

    public static int setMonth(NameTestFragment fragment, int month) {
        fragment.birthMonth = month;
        return month;
    }

    public static int setDay(NameTestFragment fragment, int day) {
        fragment.birthDay = day;
        return day;
    }

    public static int setHour(NameTestFragment fragment, int hour) {
        fragment.birthHour = hour;
        return hour;
    }

    public static int setMinute(NameTestFragment fragment, int minute) {
        fragment.birthMinute = minute;
        return minute;
    }

    public static int setFuxing(NameTestFragment fragment, int compoundSurname) {
        // setFuxing through setFuxing4 all write compoundSurname; the suffix never selects a
        // different field.
        fragment.compoundSurname = compoundSurname;
        return compoundSurname;
    }

    public static int setFuxing2(NameTestFragment fragment, int compoundSurname) {
        fragment.compoundSurname = compoundSurname;
        return compoundSurname;
    }

    /**
     * leftCount is the number of free tests left. StartNameTestClickListener calls this only with
     * a positive count.
     */
    public static void promptLimit(NameTestFragment fragment, int leftCount) {
        fragment.showLimitDialog(leftCount);
    }

    /**
     * setNameType and setNameType2 write the same field; NameTypeCheckListener uses one for each
     * radio button.
     */
    public static int setNameType(NameTestFragment fragment, int nameType) {
        fragment.nameType = nameType;
        return nameType;
    }

    public static int setNameType2(NameTestFragment fragment, int nameType) {
        fragment.nameType = nameType;
        return nameType;
    }

    public static int setYear2(NameTestFragment fragment, int year) {
        fragment.birthYear = year;
        return year;
    }

    public static int setMonth2(NameTestFragment fragment, int month) {
        fragment.birthMonth = month;
        return month;
    }

    public static int setDay2(NameTestFragment fragment, int day) {
        fragment.birthDay = day;
        return day;
    }

    public static int setHour2(NameTestFragment fragment, int hour) {
        fragment.birthHour = hour;
        return hour;
    }

    public static int setMinute2(NameTestFragment fragment, int minute) {
        fragment.birthMinute = minute;
        return minute;
    }

    public static int setFuxing3(NameTestFragment fragment, int compoundSurname) {
        fragment.compoundSurname = compoundSurname;
        return compoundSurname;
    }

    public static int setFuxing4(NameTestFragment fragment, int compoundSurname) {
        fragment.compoundSurname = compoundSurname;
        return compoundSurname;
    }

    /**
     * A stored sex of 0 selects rnNan in fillUserInfo, and any other value selects rnNv.
     */
    public static int setGender(NameTestFragment fragment, int sexCode) {
        fragment.sex = sexCode;
        return sexCode;
    }

    public static int setGender2(NameTestFragment fragment, int sexCode) {
        fragment.sex = sexCode;
        return sexCode;
    }

    public static String setBirthShichen(NameTestFragment fragment, String shichen) {
        // Both setBirthShichen variants write birthShichen, which fillUserInfo appends as the last
        // birth-text token.
        fragment.birthShichen = shichen;
        return shichen;
    }

    /**
     * All three numbered showMessage wrappers forward to the instance showMessage.
     * StartNameTestClickListener uses them for the empty-name messages.
     */
    public static void showMessage(NameTestFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static void showMessage2(NameTestFragment fragment, String message) {
        fragment.showMessage(message);
    }

    public static String setBirthShichen2(NameTestFragment fragment, String shichen) {
        fragment.birthShichen = shichen;
        return shichen;
    }

    public static void showMessage3(NameTestFragment fragment, String message) {
        fragment.showMessage(message);
    }

    /**
     * Stores the single picker instance that both open-dialog listeners reuse, and returns that
     * dialog.
     */
    public static TimePickerDialog setPickerDialog(NameTestFragment fragment, TimePickerDialog dialog) {
        fragment.pickerDialog = dialog;
        return dialog;
    }

    /**
     * Shows a dialog that Back and outside taps cannot dismiss, with leftCount formatted into the
     * message as text. The negative button has no listener and only closes the dialog. The neutral
     * button runs DialogConfirmListener and the positive button runs NameTestDialogListener.
     */
    private void showLimitDialog(int leftCount) {
        this.limitDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.shiyongcishuxianzhi_title))
                .setMessage(getString(R.string.shiyongcishuxianzhi_message, new Object[]{"" + leftCount}))
                .setCancelable(false)
                .setNegativeButton(getString(R.string.quxiao), null)
                .setNeutralButton(getString(R.string.qudenglu), new DialogConfirmListener(this))
                .setPositiveButton(getString(R.string.quedingchakan), new NameTestDialogListener(this))
                .create();
        // Each call builds a new dialog, so limitDialog refers to the latest one.
        this.limitDialog.show();
    }
}
