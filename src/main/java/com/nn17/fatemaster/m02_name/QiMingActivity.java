/*
 * Backs a naming form screen. It binds the form's views, attaches a listener object to each input,
 * radio group, button and section header, and restores every form value and the last expanded
 * section from PrefsStore. onCreate runs initListeners (view lookup), then initData (listener
 * wiring), then initViews (restoring values), so the restored setText and check calls reach
 * listeners that are already attached. Each listener receives the activity itself and reads or
 * writes its public fields through the static accessors at the end. The five collapsible sections
 * share one pattern: collapseAllSections hides every body and points every arrow RIGHT, and then
 * at most one body is shown with its arrow DOWN.
 */
package com.nn17.fatemaster.m02_name;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.main.listener.DraftTextWatcher;
import app.listener.JingdianPickListener;
import app.core.main.listener.NameCharTextWatcher;
import app.listener.OpenStrokeDialogListener;
import app.listener.QiMingBihuaClickListener;
import app.listener.QiMingCharCountRadioListener;
import app.listener.QiMingDingziClickListener;
import app.listener.QiMingGenderListener;
import app.listener.QiMingNameSourceRadioListener;
import app.listener.QiMingPanelListener;
import app.listener.QiMingQiwangClickListener;
import app.listener.QiMingShiliClickListener;
import app.listener.QiMingShowPickerClickListener;
import app.listener.QiMingStartClickListener;
import app.listener.QiMingTiaojianClickListener;
import app.listener.QiMingToggleListener;
import app.listener.QiMingWuxingClickListener;
import app.listener.ResetFormClickListener;
import app.listener.StartNameResultListener;
import app.core.main.listener.SurnameTextWatcher;
import app.listener.TogglePanelClickListener;
import app.listener.TogglePanelThreeClickListener;
import app.listener.TogglePanelTwoClickListener;
import app.core.main.listener.WishTextWatcher;
import app.listener.WuxingDialogClickListener;
import app.ui.timepicker.TimePickerDialog;
import app.util.PrefsStore;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.BaseActivity;
import com.nn17.fatemaster.base.views.arrow.ArrowView;

/*选名*/
public class QiMingActivity extends BaseActivity {
    /**
     * Surname entry; initViews fills it from the stored surname after SurnameTextWatcher is
     * attached, so that watcher sees the restored text.
     */
    public EditText surnameInput;

    /**
     * Shows the birth date and time as year-month-day hour:minute followed by shichenValue;
     * written in initViews and handed to listeners through getBirthInfoView.
     */
    public TextView birthInfoView;
    /**
     * Hidden by collapseAllSections, and no code in this class shows it again; its click goes to
     * QiMingStartClickListener.
     */
    public Button quickNameButton;
    public Button nameByCharButton;
    /**
     * The four numbered buttons each get their own listener in initData:
     * QiMingTiaojianClickListener, QiMingShiliClickListener, QiMingQiwangClickListener and
     * StartNameResultListener, in that order.
     */
    public Button quickNameButton1;
    public Button quickNameButton2;
    public Button quickNameButton3;
    public Button quickNameButton4;
    /**
     * Reflects gender: value 0 checks rnNan, any other value checks rnNv.
     */
    public RadioGroup genderGroup;
    /**
     * Checks rnshouzi or rncizi, matching isShouzi when values are restored.
     */
    public RadioGroup nameModeGroup;
    public RadioGroup charCountGroup;
    /**
     * Holds the stored 定字, but only when that stored value is non-empty; otherwise it keeps the
     * layout's text.
     */
    public EditText nameCharInput;
    public EditText shiliInput;
    public EditText wishInput;
    /**
     * Clickable section headers; each gets its own toggle listener in initData.
     */
    public LinearLayout nameCharLayout;
    public LinearLayout nameConditionLayout;
    public LinearLayout exampleLayout;
    public LinearLayout wishLayout;
    public LinearLayout sourceLayout;
    /**
     * Collapsible section bodies; sectionIndex 0 to 4 selects ziLayout, conditionLayout,
     * shiliLayout, qiwangLayout and chuchuLayout, in that order.
     */
    public LinearLayout ziLayout;
    public LinearLayout conditionLayout;
    public LinearLayout shiliLayout;
    public LinearLayout qiwangLayout;
    public LinearLayout chuchuLayout;
    /**
     * Arrows point RIGHT while their body is collapsed and DOWN for the one body that initViews
     * expands.
     */
    public ArrowView ziArrow;
    public ArrowView conditionArrow;
    public ArrowView exampleArrow;
    public ArrowView wishArrow;
    public ArrowView sourceArrow;
    /**
     * Tapping it goes to QiMingShowPickerClickListener.
     */
    public RelativeLayout birthLayout;
    // Form values: shichen, the 定字 for 首字/次字, 示例, 期望, 出处, 五行 and 笔画 of both characters,
    // sex and the number of given-name characters.
    public String shichenValue = "", shouziValue = "", ciziValue = "", shiliValue = "", wishValue = "";
    public String chuchuValue = "", wuxing1Value = "", wuxing2Value = "", bihua1Value = "", bihua2Value = "";
    /**
     * Both are loaded from PrefsStore in initViews and changed through setGender and setCharCount;
     * initViews gives its own meaning only to gender 0 and charCount 2.
     */
    public int gender, charCount;
    public int selectedIndex2 = 0;
    /**
     * Null until a listener stores one with setTimePickerDialog; nothing in this class creates it.
     */
    public TimePickerDialog timePickerDialog;
    /**
     * Decides whether the stored 定字 lands in shouziValue or ciziValue; the other field keeps its
     * earlier value, which is the empty string at start.
     */
    public boolean isShouzi = true;

    /**
     * Null until it is set through setChoiceDialogBuilder.
     */
    public AlertDialog.Builder choiceDialogBuilder;
    /**
     * Set to 1 when isSurnameValid sees a surname of length 2, otherwise 0; only that method and
     * setCompoundSurname change it.
     */
    public int compoundSurname = 0;
    /**
     * Tappable value displays; each gets its own listener in initData and shows its stored value
     * only when that value is non-empty.
     */
    public TextView chuchuView;
    public TextView wuxing1View;
    public TextView wuxing2View;
    public TextView bihua1View;
    public TextView bihua2View;
    /**
     * Its click goes to ResetFormClickListener.
     */
    public TextView clearHintView;
    /**
     * Index of the section to expand, loaded from PrefsStore.getLastExpanded; a value outside 0 to
     * 4 leaves every section collapsed.
     */
    public int sectionIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m01_qiming_activity);
        // initListeners has to come first because initData and initViews dereference the views it
        // looks up; running either one earlier would throw a NullPointerException.
        initListeners();
        // Listeners are attached before initViews restores values, so the restored text and radio
        // checks already notify them.
        initData();
        initViews();
        showBackArrow();
    }

    @Override
    public void initViews() {
        // The surname and birth fields are inherited; each run of initViews reloads them from
        // PrefsStore, replacing any values the listeners set earlier.
        surname = PrefsStore.getXing(getActivity());

        birthYear = PrefsStore.getNian(getActivity());
        birthMonth = PrefsStore.getYue(getActivity());
        birthDay = PrefsStore.getRi(getActivity());
        birthHour = PrefsStore.getHour(getActivity());
        birthMinute = PrefsStore.getFen(getActivity());
        shichenValue = PrefsStore.getShichen(getActivity());

        surnameInput.setText(surname);
        // Hour and minute are zero-padded to two digits, but month and day are not: year 2001,
        // month 3, day 9, hour 7, minute 5 gives 2001-3-9 07:05, then a space and shichenValue.
        birthInfoView.setText(birthYear + "-" + birthMonth + "-" + birthDay
                + " " + (birthHour >= 10 ? birthHour : ("0" + birthHour)) + ":"
                + (birthMinute >= 10 ? birthMinute : ("0" + birthMinute)) + " "
                + shichenValue);
        gender = PrefsStore.getXingbie(getActivity());
        // check() fires QiMingGenderListener when the checked button changes.
        if (gender == 0) {
            genderGroup.check(R.id.rnNan);
        } else {
            genderGroup.check(R.id.rnNv);
        }
        charCount = PrefsStore.getQimingGeshu(getActivity());
        // Only exactly 2 checks rnShuangzi; 1, 0 or any other value checks rnDanzi.
        if (charCount == 2) {
            charCountGroup.check(R.id.rnShuangzi);
        } else {
            charCountGroup.check(R.id.rnDanzi);
        }

        // One stored 定字 serves both modes, and isShouzi routes it to shouziValue or ciziValue.
        isShouzi = PrefsStore.isDingshouzi(getActivity());
        String dataQimingDingzi = PrefsStore.getDingzi(getActivity());
        if (isShouzi) {
            shouziValue = dataQimingDingzi;
            nameModeGroup.check(R.id.rnshouzi);
        } else {
            ciziValue = dataQimingDingzi;
            nameModeGroup.check(R.id.rncizi);
        }
        // An empty stored value leaves the input's text unchanged, so NameCharTextWatcher is not
        // triggered for it.
        if (!TextUtils.isEmpty(dataQimingDingzi)) {
            nameCharInput.setText(dataQimingDingzi);
        }

        // The same pattern holds for each remaining value: the field always takes the stored
        // value, even a null or empty one, but the view is written only when that value is
        // non-empty, and setText on shiliInput and wishInput reaches their watchers.
        shiliValue = PrefsStore.getDingshili(getActivity());
        if (!TextUtils.isEmpty(shiliValue)) {
            shiliInput.setText(shiliValue);
        }

        wishValue = PrefsStore.getDingqiwang(getActivity());
        if (!TextUtils.isEmpty(wishValue)) {
            wishInput.setText(wishValue);
        }

        chuchuValue = PrefsStore.getDingchuchu(getActivity());
        if (!TextUtils.isEmpty(chuchuValue)) {
            chuchuView.setText(chuchuValue);
        }

        wuxing1Value = PrefsStore.getDingwuxing1(getActivity());
        if (!TextUtils.isEmpty(wuxing1Value)) {
            wuxing1View.setText(wuxing1Value);
        }

        wuxing2Value = PrefsStore.getDingwuxing2(getActivity());
        if (!TextUtils.isEmpty(wuxing2Value)) {
            wuxing2View.setText(wuxing2Value);
        }

        bihua1Value = PrefsStore.getDingbihua1(getActivity());
        if (!TextUtils.isEmpty(bihua1Value)) {
            bihua1View.setText(bihua1Value);
        }

        bihua2Value = PrefsStore.getDingbihua2(getActivity());
        if (!TextUtils.isEmpty(bihua2Value)) {
            bihua2View.setText(bihua2Value);
        }

        sectionIndex = PrefsStore.getLastExpanded(getActivity());
        // Collapsing everything first means only the restored section ends up open;
        // collapseAllSections also hides quickNameButton, and none of the branches below shows it
        // again.
        collapseAllSections();
        // expand the section that was open last time (arrow DOWN)
        if(sectionIndex == 0){
            ziLayout.setVisibility(View.VISIBLE);
            ziArrow.setArrowDirection(ArrowView.DOWN);
        }else if(sectionIndex == 1){
            conditionLayout.setVisibility(View.VISIBLE);
            conditionArrow.setArrowDirection(ArrowView.DOWN);
        }else if(sectionIndex == 2){
            // Section 2 pairs shiliLayout with exampleArrow.
            shiliLayout.setVisibility(View.VISIBLE);
            exampleArrow.setArrowDirection(ArrowView.DOWN);
        }else if(sectionIndex == 3){
            qiwangLayout.setVisibility(View.VISIBLE);
            wishArrow.setArrowDirection(ArrowView.DOWN);
        }else if(sectionIndex == 4){
            chuchuLayout.setVisibility(View.VISIBLE);
            sourceArrow.setArrowDirection(ArrowView.DOWN);
        }

    }

    @Override
    public void initData() {
        // Every constructor call here passes only the activity, so the listeners reach views and
        // values through its public fields or the static accessors below.
        surnameInput.addTextChangedListener(new SurnameTextWatcher(QiMingActivity.this));
        nameCharInput.addTextChangedListener(new NameCharTextWatcher(QiMingActivity.this));
        shiliInput.addTextChangedListener(new DraftTextWatcher(QiMingActivity.this));
        wishInput.addTextChangedListener(new WishTextWatcher(QiMingActivity.this));
        genderGroup.setOnCheckedChangeListener(new QiMingGenderListener(QiMingActivity.this));
        charCountGroup.setOnCheckedChangeListener(new QiMingCharCountRadioListener(QiMingActivity.this));
        nameModeGroup.setOnCheckedChangeListener(new QiMingNameSourceRadioListener(QiMingActivity.this));
        birthLayout.setOnClickListener(new QiMingShowPickerClickListener(QiMingActivity.this));
        quickNameButton.setOnClickListener(new QiMingStartClickListener(QiMingActivity.this));
        nameByCharButton.setOnClickListener(new QiMingDingziClickListener(QiMingActivity.this));
        quickNameButton1.setOnClickListener(new QiMingTiaojianClickListener(QiMingActivity.this));
        quickNameButton2.setOnClickListener(new QiMingShiliClickListener(QiMingActivity.this));
        quickNameButton3.setOnClickListener(new QiMingQiwangClickListener(QiMingActivity.this));
        quickNameButton4.setOnClickListener(new StartNameResultListener(QiMingActivity.this));
        // Each of the five value displays gets a distinct listener class, including the paired
        // wuxing and bihua views.
        chuchuView.setOnClickListener(new JingdianPickListener(QiMingActivity.this));
        wuxing1View.setOnClickListener(new WuxingDialogClickListener(QiMingActivity.this));
        wuxing2View.setOnClickListener(new QiMingWuxingClickListener(QiMingActivity.this));
        bihua1View.setOnClickListener(new QiMingBihuaClickListener(QiMingActivity.this));
        bihua2View.setOnClickListener(new OpenStrokeDialogListener(QiMingActivity.this));
        clearHintView.setOnClickListener(new ResetFormClickListener(QiMingActivity.this));

        // The section bodies and arrows are exposed to listeners through getZiLayout, getZiArrow
        // and similar accessors.
        nameCharLayout.setOnClickListener(new TogglePanelClickListener(QiMingActivity.this));
        nameConditionLayout.setOnClickListener(new TogglePanelTwoClickListener(QiMingActivity.this));
        exampleLayout.setOnClickListener(new TogglePanelThreeClickListener(QiMingActivity.this));
        wishLayout.setOnClickListener(new QiMingToggleListener(QiMingActivity.this));
        sourceLayout.setOnClickListener(new QiMingPanelListener(QiMingActivity.this));
    }

    @Override
    public void initListeners() {
        // This method only binds views; no listener is set here. Every field used by initData,
        // initViews and collapseAllSections comes from here, so it has to run first.
        surnameInput = (EditText) findViewById(R.id.edXing);

        birthLayout = (RelativeLayout) findViewById(R.id.rlShengchen);

        clearHintView = (TextView) findViewById(R.id.tvqingkongtiaojian);

        // Each cast must match the widget type in the layout; a mismatch fails here with a
        // ClassCastException.
        quickNameButton = (Button) findViewById(R.id.btnmashangqiming);
        nameByCharButton = (Button) findViewById(R.id.btnqimingdingzi);
        quickNameButton1 = (Button) findViewById(R.id.btnmashangqiming1);
        quickNameButton2 = (Button) findViewById(R.id.btnmashangqiming2);
        quickNameButton3 = (Button) findViewById(R.id.btnmashangqiming3);
        quickNameButton4 = (Button) findViewById(R.id.btnmashangqiming4);

        genderGroup = (RadioGroup) findViewById(R.id.rgXingbie);
        nameModeGroup = (RadioGroup) findViewById(R.id.rgdingzi);
        charCountGroup = (RadioGroup) findViewById(R.id.rgzishu);

        birthInfoView = (TextView) findViewById(R.id.tvShengchen);
        nameCharInput = (EditText) findViewById(R.id.eddingzi);
        shiliInput = (EditText) findViewById(R.id.eddingcaogao);
        wishInput = (EditText) findViewById(R.id.eddingqiwang);
        bihua1View = (TextView) findViewById(R.id.tvdingbihua1);
        bihua2View = (TextView) findViewById(R.id.tvdingbihua2);
        chuchuView = (TextView) findViewById(R.id.tvdingchuchu);
        wuxing1View = (TextView) findViewById(R.id.tvdingwuxing1);
        wuxing2View = (TextView) findViewById(R.id.tvdingwuxing2);

        nameCharLayout = (LinearLayout) findViewById(R.id.lldingzi);
        nameConditionLayout = (LinearLayout) findViewById(R.id.lldingtiaojian);
        exampleLayout = (LinearLayout) findViewById(R.id.lldingshili);
        wishLayout = (LinearLayout) findViewById(R.id.lldingqiwang);
        sourceLayout = (LinearLayout) findViewById(R.id.lldingchuchu);

        ziLayout = (LinearLayout) findViewById(R.id.llzi);
        conditionLayout = (LinearLayout) findViewById(R.id.lltiaojian);
        shiliLayout = (LinearLayout) findViewById(R.id.llshili);
        qiwangLayout = (LinearLayout) findViewById(R.id.llqiwang);
        chuchuLayout = (LinearLayout) findViewById(R.id.llchuchu);

        // findViewById returns null for an id that is absent from the inflated layout, and that
        // null fails at its first use in initData or initViews.
        ziArrow = (ArrowView) findViewById(R.id.dingziArrow);
        conditionArrow = (ArrowView) findViewById(R.id.dingtiaojianArrow);
        exampleArrow = (ArrowView) findViewById(R.id.dingshiliArrow);
        wishArrow = (ArrowView) findViewById(R.id.dingqiwangArrow);
        sourceArrow = (ArrowView) findViewById(R.id.dingchuchuArrow);
    }

    /**
     * Checks the surname field, not the text in surnameInput. An empty surname shows the toast and
     * returns false, leaving compoundSurname unchanged. Length 2 sets compoundSurname to 1, and
     * length 1 or 3 and up sets 0. Length counts UTF-16 units, so a character outside the Basic
     * Multilingual Plane counts as two.
     */
    private boolean isSurnameValid() {
        if (surname.length() == 0) {
            showToast(getString(R.string.xingshibunengweikong));
            return false;
        } else if (surname.length() == 2) {
            compoundSurname = 1;
        } else {
            compoundSurname = 0;
        }
        return true;
    }

    // hide all sections and point their arrows to the collapsed direction (RIGHT)
    private void collapseAllSections() {
        // quickNameButton is hidden here along with the section bodies.
        quickNameButton.setVisibility(View.GONE);
        ziLayout.setVisibility(View.GONE);
        shiliLayout.setVisibility(View.GONE);
        conditionLayout.setVisibility(View.GONE);
        qiwangLayout.setVisibility(View.GONE);
        chuchuLayout.setVisibility(View.GONE);
        ziArrow.setArrowDirection(ArrowView.RIGHT);
        exampleArrow.setArrowDirection(ArrowView.RIGHT);
        conditionArrow.setArrowDirection(ArrowView.RIGHT);
        wishArrow.setArrowDirection(ArrowView.RIGHT);
        sourceArrow.setArrowDirection(ArrowView.RIGHT);
    }

    // Accessors used by the listeners in app.listener.
    public static boolean checkSurnameValid(QiMingActivity a) { return a.isSurnameValid(); }
    /**
     * Numbered variants such as getBihua1Value2 and getBihua1Value3 read the same field as the
     * unnumbered one and are interchangeable; the same holds for the other numbered getters and
     * setters.
     */
    public static String getBihua1Value(QiMingActivity a) { return a.bihua1Value; }
    public static String getBihua1Value2(QiMingActivity a) { return a.bihua1Value; }
    public static String getBihua1Value3(QiMingActivity a) { return a.bihua1Value; }
    /**
     * View getters return the live view, so a listener that changes the view changes the screen
     * directly.
     */
    public static TextView getBihua1View(QiMingActivity a) { return a.bihua1View; }
    public static String getBihua2Value3(QiMingActivity a) { return a.bihua2Value; }
    public static TextView getBihua2View(QiMingActivity a) { return a.bihua2View; }
    public static int getBirthDay3(QiMingActivity a) { return a.birthDay; }
    public static int getBirthDay6(QiMingActivity a) { return a.birthDay; }
    public static int getBirthDay7(QiMingActivity a) { return a.birthDay; }
    public static int getBirthHour3(QiMingActivity a) { return a.birthHour; }
    public static int getBirthHour6(QiMingActivity a) { return a.birthHour; }
    public static int getBirthHour7(QiMingActivity a) { return a.birthHour; }
    public static String getShichenValue4(QiMingActivity a) { return a.shichenValue; }
    public static String getShichenValue7(QiMingActivity a) { return a.shichenValue; }
    public static TextView getBirthInfoView(QiMingActivity a) { return a.birthInfoView; }
    public static int getBirthMinute4(QiMingActivity a) { return a.birthMinute; }
    public static int getBirthMinute7(QiMingActivity a) { return a.birthMinute; }
    public static int getBirthMinute8(QiMingActivity a) { return a.birthMinute; }
    public static int getBirthMonth3(QiMingActivity a) { return a.birthMonth; }
    public static int getBirthMonth6(QiMingActivity a) { return a.birthMonth; }
    public static int getBirthMonth7(QiMingActivity a) { return a.birthMonth; }
    public static int getBirthYear3(QiMingActivity a) { return a.birthYear; }
    public static int getBirthYear6(QiMingActivity a) { return a.birthYear; }
    public static int getBirthYear7(QiMingActivity a) { return a.birthYear; }
    public static int getCharCount2(QiMingActivity a) { return a.charCount; }
    public static int getCharCount7(QiMingActivity a) { return a.charCount; }
    public static String getChuchuValue2(QiMingActivity a) { return a.chuchuValue; }
    public static String getChuchuValue3(QiMingActivity a) { return a.chuchuValue; }
    public static String getChuchuValue4(QiMingActivity a) { return a.chuchuValue; }
    public static TextView getChuchuView(QiMingActivity a) { return a.chuchuView; }
    public static Button getQuickNameButton(QiMingActivity a) { return a.quickNameButton; }
    public static int getCompoundSurname(QiMingActivity a) { return a.compoundSurname; }
    public static ArrowView getConditionArrow(QiMingActivity a) { return a.conditionArrow; }
    public static LinearLayout getConditionLayout(QiMingActivity a) { return a.conditionLayout; }
    /**
     * getTimePickerDialog and getChoiceDialogBuilder return null until the matching setter has
     * run.
     */
    public static TimePickerDialog getTimePickerDialog(QiMingActivity a) { return a.timePickerDialog; }
    public static ArrowView getExampleArrow(QiMingActivity a) { return a.exampleArrow; }
    public static LinearLayout getShiliLayout(QiMingActivity a) { return a.shiliLayout; }
    public static int getGender6(QiMingActivity a) { return a.gender; }
    public static EditText getNameCharInput(QiMingActivity a) { return a.nameCharInput; }
    public static AlertDialog.Builder getChoiceDialogBuilder(QiMingActivity a) { return a.choiceDialogBuilder; }
    public static ArrowView getSourceArrow(QiMingActivity a) { return a.sourceArrow; }
    public static LinearLayout getChuchuLayout(QiMingActivity a) { return a.chuchuLayout; }
    public static String getSurname6(QiMingActivity a) { return a.surname; }
    public static String getSurname7(QiMingActivity a) { return a.surname; }
    public static String getSurname8(QiMingActivity a) { return a.surname; }
    public static ArrowView getWishArrow(QiMingActivity a) { return a.wishArrow; }
    public static LinearLayout getQiwangLayout(QiMingActivity a) { return a.qiwangLayout; }
    public static String getWuxing1Value3(QiMingActivity a) { return a.wuxing1Value; }
    public static String getWuxing1Value4(QiMingActivity a) { return a.wuxing1Value; }
    public static String getWuxing1Value5(QiMingActivity a) { return a.wuxing1Value; }
    public static TextView getWuxing1View(QiMingActivity a) { return a.wuxing1View; }
    public static String getWuxing2Value(QiMingActivity a) { return a.wuxing2Value; }
    public static String getWuxing2Value2(QiMingActivity a) { return a.wuxing2Value; }
    public static String getWuxing2Value3(QiMingActivity a) { return a.wuxing2Value; }
    public static TextView getWuxing2View(QiMingActivity a) { return a.wuxing2View; }
    public static ArrowView getZiArrow(QiMingActivity a) { return a.ziArrow; }
    public static LinearLayout getZiLayout(QiMingActivity a) { return a.ziLayout; }
    /**
     * Setters only write the field and do not update the matching view's text, so field and view
     * stay in step only if the caller also updates the view.
     */
    public static void setBihua1Value(QiMingActivity a, String v) { a.bihua1Value = v; }
    public static void setBihua1Value2(QiMingActivity a, String v) { a.bihua1Value = v; }
    public static void setBihua2Value(QiMingActivity a, String v) { a.bihua2Value = v; }
    public static void setBihua2Value2(QiMingActivity a, String v) { a.bihua2Value = v; }
    /**
     * The birth setters do not refresh birthInfoView, and a value set here is replaced from
     * PrefsStore the next time initViews runs.
     */
    public static void setBirthDay(QiMingActivity a, int v) { a.birthDay = v; }
    public static void setBirthHour(QiMingActivity a, int v) { a.birthHour = v; }
    public static void setShichenValue(QiMingActivity a, String v) { a.shichenValue = v; }
    public static void setBirthMinute(QiMingActivity a, int v) { a.birthMinute = v; }
    public static void setBirthMonth(QiMingActivity a, int v) { a.birthMonth = v; }
    public static void setBirthYear(QiMingActivity a, int v) { a.birthYear = v; }
    public static void setCharCount(QiMingActivity a, int v) { a.charCount = v; }
    public static void setCharCount2(QiMingActivity a, int v) { a.charCount = v; }
    public static void setChuchuValue(QiMingActivity a, String v) { a.chuchuValue = v; }
    public static void setChuchuValue2(QiMingActivity a, String v) { a.chuchuValue = v; }
    public static void setCiziValue2(QiMingActivity a, String v) { a.ciziValue = v; }
    public static void setCiziValue3(QiMingActivity a, String v) { a.ciziValue = v; }
    /**
     * Bypasses isSurnameValid; the next call to that method recomputes the value from surname,
     * unless surname is empty.
     */
    public static void setCompoundSurname(QiMingActivity a, int v) { a.compoundSurname = v; }
    public static void setTimePickerDialog(QiMingActivity a, TimePickerDialog v) { a.timePickerDialog = v; }
    public static void setGender(QiMingActivity a, int v) { a.gender = v; }
    public static void setGender2(QiMingActivity a, int v) { a.gender = v; }
    /**
     * Does not move the 定字 between shouziValue and ciziValue or change the checked radio button.
     */
    public static void setIsShouzi(QiMingActivity a, boolean v) { a.isShouzi = v; }
    public static void setChoiceDialogBuilder(QiMingActivity a, AlertDialog.Builder v) { a.choiceDialogBuilder = v; }
    public static void setShouziValue(QiMingActivity a, String v) { a.shouziValue = v; }
    public static void setShouziValue2(QiMingActivity a, String v) { a.shouziValue = v; }
    public static void setWuxing1Value(QiMingActivity a, String v) { a.wuxing1Value = v; }
    public static void setWuxing1Value2(QiMingActivity a, String v) { a.wuxing1Value = v; }
    public static void setWuxing2Value(QiMingActivity a, String v) { a.wuxing2Value = v; }
    public static void setWuxing2Value2(QiMingActivity a, String v) { a.wuxing2Value = v; }
    /**
     * Lets listeners show a toast through the activity's showToast.
     */
    public static void showMessage3(QiMingActivity a, String message) { a.showToast(message); }
}
