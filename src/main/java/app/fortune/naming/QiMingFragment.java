/*
 * Naming form screen: onCreateView inflates the layout, then findViews, loadBirthInfo and
 * bindListeners run in that order, since loading fills the looked-up views and binding attaches
 * listeners to them. Surname, birth date and time, shichen and sex come from PrefsStore into
 * fields inherited from BaseRequestFragment. The remaining conditions are set by separate listener
 * classes through the static accessors at the end, each listener holding this fragment.
 * NameSubmitListener finally reads all of these fields and hands them to the name list screen. The
 * public view fields are also touched directly by those listeners, which change their text and
 * visibility.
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

import app.activity.listeners.BaseRequestFragment;
import app.ui.timepicker.TimePickerDialog;
import app.util.PrefsStore;
import com.nn17.fatemaster.R;

/**
 * 起名
 */

public class QiMingFragment extends BaseRequestFragment {

  /**
   * Surname box; loadBirthInfo fills it from PrefsStore and SurnameTextWatcher then follows the
   * user's edits.
   */
  public EditText xingEdit;
  /**
   * Shown as rnNan when the stored sex is 0 and as rnNv for any other value.
   */
  public RadioGroup genderGroup;
  public RadioGroup charCountGroup;
  /**
   * On submit, rnshouzi puts the typed character into dingzi1; any other checked button puts it
   * into dingzi2.
   */
  public RadioGroup nameCharGroup;
  /**
   * Shows the birth date and time text built in loadBirthInfo.
   */
  public TextView birthInfoText;
  /**
   * Extra conditions panel; CollapseClickListener hides it, together with clearConditionText and
   * collapseLayout, and shows moreLayout again.
   */
  public RelativeLayout moreConditionLayout;
  public LinearLayout moreLayout;
  public LinearLayout collapseLayout;
  /**
   * Its click goes to BirthPickerClickActivity, which handles the birth time choice.
   */
  public RelativeLayout birthLayout;
  public TextView clearConditionText;
  public Button submitButton;

  // 自己设置
  public EditText nameCharEdit;
  /**
   * Read only at submit time: wishEdit goes out as dingqiwang, draftEdit as dingshili.
   */
  public EditText wishEdit;
  public EditText draftEdit;
  /**
   * Tapping originText or any of the four element and strokes texts opens a chooser through its
   * own click listener.
   */
  public TextView originText;
  public TextView element1Text;
  public TextView element2Text;
  public TextView strokes1Text;
  public TextView strokes2Text;
  /**
   * Kept between clicks through getPickerDialog and setPickerDialog; null until a listener stores
   * one.
   */
  public TimePickerDialog pickerDialog;

  /**
   * Shared by the condition choosers through the static accessors; null until one of them sets it.
   */
  public AlertDialog.Builder choiceDialogBuilder;
  /**
   * Starts at 0, the first row of a chooser.
   */
  public int choiceIndex = 0;

  /**
   * Copies the stored birth data into the inherited fields and then shows it in the surname box,
   * the birth text and the gender group; the views must already be looked up by findViews.
   */
  private void loadBirthInfo() {
    // 数据加载
    surname = PrefsStore.getXing(getContext());
    birthYear = PrefsStore.getNian(getContext());
    birthMonth = PrefsStore.getYue(getContext());
    birthDay = PrefsStore.getRi(getContext());
    birthHour = PrefsStore.getHour(getContext());
    birthMinute = PrefsStore.getFen(getContext());
    birthShichen = PrefsStore.getShichen(getContext());
    xingEdit.setText(surname);
    // Hour and minute are zero-padded but month and day are not. For example, 1990, 3, 7, 9 and 5
    // give "1990-3-7 09:05 " followed by birthShichen.
    String gongli = birthYear + "-" + birthMonth + "-" + birthDay + " " + (birthHour >= 10 ? birthHour : "0" + birthHour) + ":" + (birthMinute >= 10 ? birthMinute : "0" + birthMinute) + " " + birthShichen;
    birthInfoText.setText(gongli);

    // sex keeps the stored value as read, while the buttons only tell 0 apart from everything
    // else.
    sex = PrefsStore.getXingbie(getContext());
    if (sex == 0) {
      genderGroup.check(R.id.rnNan);
    } else {
      genderGroup.check(R.id.rnNv);
    }

  }

  /**
   * Attaches one listener object per control, each holding this fragment so it can read and write
   * the shared fields. clearConditionText gets two listeners in turn, and since setOnClickListener
   * keeps only the last, ClearFieldsClick is the one that runs.
   */
  private void bindListeners() {
    xingEdit.addTextChangedListener(new SurnameTextWatcher(this));
    // 性别修改事件
    genderGroup.setOnCheckedChangeListener(new GenderChangedListener(this));
    // 字数修改事件
    charCountGroup.setOnCheckedChangeListener(new ZiCountChangedListener(this));
    // 首字、次字模式切换事件
    nameCharGroup.setOnCheckedChangeListener(new ShouziModeChangedListener(this));
    // 生辰选择点击事件
    birthLayout.setOnClickListener(new BirthPickerClickActivity(this));
    // 展开-收起更多
    moreLayout.setOnClickListener(new ResultVisibilityClick(this));
    collapseLayout.setOnClickListener(new CollapseClickListener(this));
    // 清空条件
    clearConditionText.setOnClickListener(new EmptyClickListener(this));
    // 马上起名
    submitButton.setOnClickListener(new NameSubmitListener(this));
    // 经典选择
    originText.setOnClickListener(new JingdianPickerClick(this));
    // 首字五行点击事件
    element1Text.setOnClickListener(new ShouziWuxingClick(this));
    // 次字五行
    element2Text.setOnClickListener(new CiziWuxingClick(this));
    // 首字笔画点击事件
    strokes1Text.setOnClickListener(new ShouziBihuaClick(this));
    // 次字笔画点击事件
    strokes2Text.setOnClickListener(new CiziBihuaClick(this));
    // 清空字段
    clearConditionText.setOnClickListener(new ClearFieldsClick(this));
  }

  /**
   * Looks every control up in rootView, which must be inflated first; findViewById returns null
   * for an id absent from fragment_qiming, leaving that field null.
   */
  private void findViews() {
    xingEdit = (EditText) rootView.findViewById(R.id.edXing);
    birthLayout = (RelativeLayout) rootView.findViewById(R.id.rlShengchen);
    moreLayout = (LinearLayout) rootView.findViewById(R.id.llgengduo);
    collapseLayout = (LinearLayout) rootView.findViewById(R.id.llshouqi);
    clearConditionText = (TextView) rootView.findViewById(R.id.tvqingkongtiaojian);
    moreConditionLayout = (RelativeLayout) rootView.findViewById(R.id.rlgengduotiaojian);
    submitButton = (Button) rootView.findViewById(R.id.btnmashangqiming);
    genderGroup = (RadioGroup) rootView.findViewById(R.id.rgXingbie);
    nameCharGroup = (RadioGroup) rootView.findViewById(R.id.rgdingzi);
    charCountGroup = (RadioGroup) rootView.findViewById(R.id.rgzishu);
    birthInfoText = (TextView) rootView.findViewById(R.id.tvShengchen);

    // 自己设置
    nameCharEdit = (EditText) rootView.findViewById(R.id.eddingzi);
    draftEdit = (EditText) rootView.findViewById(R.id.eddingcaogao);
    wishEdit = (EditText) rootView.findViewById(R.id.eddingqiwang);
    strokes1Text = (TextView) rootView.findViewById(R.id.tvdingbihua1);
    strokes2Text = (TextView) rootView.findViewById(R.id.tvdingbihua2);
    originText = (TextView) rootView.findViewById(R.id.tvdingchuchu);
    element1Text = (TextView) rootView.findViewById(R.id.tvdingwuxing1);
    element2Text = (TextView) rootView.findViewById(R.id.tvdingwuxing2);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Inflates without attaching to the container, as the fragment machinery adds the returned view
   * itself.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_qiming, container, false);
    // 初始化所有控件
    findViews();
    // 加载设置其他数据
    loadBirthInfo();
    // 事件绑定
    bindListeners();
    Log.i(tag, "起名 onCreateView");
    return rootView;
  }

  // Static accessors used by the listener classes. The condition choosers share choiceIndex as
  // their picked row.
  public static EditText getNameCharEdit(QiMingFragment fragment) { return fragment.nameCharEdit; }
  public static RadioGroup getNameCharGroup(QiMingFragment fragment) { return fragment.nameCharGroup; }
  public static EditText getDraftEdit(QiMingFragment fragment) { return fragment.draftEdit; }
  public static EditText getWishEdit(QiMingFragment fragment) { return fragment.wishEdit; }
  public static TextView getOriginText(QiMingFragment fragment) { return fragment.originText; }
  public static TextView getElement1Text(QiMingFragment fragment) { return fragment.element1Text; }
  public static TextView getElement2Text(QiMingFragment fragment) { return fragment.element2Text; }
  public static TextView getStrokes1Text(QiMingFragment fragment) { return fragment.strokes1Text; }
  public static TextView getStrokes2Text(QiMingFragment fragment) { return fragment.strokes2Text; }
  public static TextView getBirthInfoText(QiMingFragment fragment) { return fragment.birthInfoText; }
  public static TextView getClearConditionText(QiMingFragment fragment) { return fragment.clearConditionText; }
  public static LinearLayout getCollapseLayout(QiMingFragment fragment) { return fragment.collapseLayout; }
  public static RelativeLayout getMoreConditionLayout(QiMingFragment fragment) { return fragment.moreConditionLayout; }
  public static LinearLayout getMoreLayout(QiMingFragment fragment) { return fragment.moreLayout; }
  public static TimePickerDialog getPickerDialog(QiMingFragment fragment) { return fragment.pickerDialog; }
  public static AlertDialog.Builder getChoiceDialogBuilder(QiMingFragment fragment) { return fragment.choiceDialogBuilder; }
  /**
   * Setters return the assigned value, as a Java assignment expression does, so a caller can store
   * and use it in one step.
   */
  public static TimePickerDialog setPickerDialog(QiMingFragment fragment, TimePickerDialog value) { return fragment.pickerDialog = value; }
  public static AlertDialog.Builder setChoiceDialogBuilder(QiMingFragment fragment, AlertDialog.Builder value) { return fragment.choiceDialogBuilder = value; }
  public static int getChoiceIndex(QiMingFragment fragment) { return fragment.choiceIndex; }
  public static int setChoiceIndex(QiMingFragment fragment, int value) { return fragment.choiceIndex = value; }
  /**
   * Each Raw getter returns the same field as its plain counterpart; neither changes the value.
   */
  public static int getYear(QiMingFragment fragment) { return fragment.birthYear; }
  public static int getYearRaw(QiMingFragment fragment) { return fragment.birthYear; }
  public static int setYear(QiMingFragment fragment, int value) { return fragment.birthYear = value; }
  public static int getMonth(QiMingFragment fragment) { return fragment.birthMonth; }
  public static int getMonthRaw(QiMingFragment fragment) { return fragment.birthMonth; }
  public static int setMonth(QiMingFragment fragment, int value) { return fragment.birthMonth = value; }
  public static int getDay(QiMingFragment fragment) { return fragment.birthDay; }
  public static int getDayRaw(QiMingFragment fragment) { return fragment.birthDay; }
  public static int setDay(QiMingFragment fragment, int value) { return fragment.birthDay = value; }
  /**
   * Hour and minute come back as plain ints; the zero padding exists only in loadBirthInfo's
   * display text.
   */
  public static int getHourValue(QiMingFragment fragment) { return fragment.birthHour; }
  public static int getHourRaw(QiMingFragment fragment) { return fragment.birthHour; }
  public static int setHour(QiMingFragment fragment, int value) { return fragment.birthHour = value; }
  public static int getMinuteValue(QiMingFragment fragment) { return fragment.birthMinute; }
  public static int getMinuteRaw(QiMingFragment fragment) { return fragment.birthMinute; }
  public static int setMinute(QiMingFragment fragment, int value) { return fragment.birthMinute = value; }
  /**
   * Both gender setters write sex and both count setters write charCount; no range is checked
   * here.
   */
  public static int setGender(QiMingFragment fragment, int value) { return fragment.sex = value; }
  public static int setGenderValue(QiMingFragment fragment, int value) { return fragment.sex = value; }
  public static int setGeShu(QiMingFragment fragment, int value) { return fragment.charCount = value; }
  public static int setGeShuValue(QiMingFragment fragment, int value) { return fragment.charCount = value; }
  /**
   * Returns birthShichen, which loadBirthInfo also appends to the birth text.
   */
  public static String getShiChenName(QiMingFragment fragment) { return fragment.birthShichen; }
  public static String setShiChen(QiMingFragment fragment, String value) { return fragment.birthShichen = value; }
  /**
   * The three setters for each fixed-character slot assign the same field, so they are
   * interchangeable; NameSubmitListener resets both slots on every submit.
   */
  public static String setZi1(QiMingFragment fragment, String value) { return fragment.dingzi1 = value; }
  public static String setZi1Alt(QiMingFragment fragment, String value) { return fragment.dingzi1 = value; }
  public static String setZi1Value(QiMingFragment fragment, String value) { return fragment.dingzi1 = value; }
  public static String setZi2(QiMingFragment fragment, String value) { return fragment.dingzi2 = value; }
  public static String setZi2Text(QiMingFragment fragment, String value) { return fragment.dingzi2 = value; }
  public static String setZi2Value(QiMingFragment fragment, String value) { return fragment.dingzi2 = value; }
  /**
   * Element and strokes conditions are held as Strings and sent to the list screen unchanged.
   */
  public static String getWuXing1Name(QiMingFragment fragment) { return fragment.dingwuxing1; }
  public static String getWuXing1Value(QiMingFragment fragment) { return fragment.dingwuxing1; }
  public static String setWuXing1(QiMingFragment fragment, String value) { return fragment.dingwuxing1 = value; }
  public static String setWuXing1Text(QiMingFragment fragment, String value) { return fragment.dingwuxing1 = value; }
  public static String setWuXing1Value(QiMingFragment fragment, String value) { return fragment.dingwuxing1 = value; }
  public static String getWuXing2Name(QiMingFragment fragment) { return fragment.dingwuxing2; }
  public static String getWuXing2Text(QiMingFragment fragment) { return fragment.dingwuxing2; }
  public static String setWuXing2(QiMingFragment fragment, String value) { return fragment.dingwuxing2 = value; }
  public static String setWuXing2Text(QiMingFragment fragment, String value) { return fragment.dingwuxing2 = value; }
  public static String setWuXing2Value(QiMingFragment fragment, String value) { return fragment.dingwuxing2 = value; }
  public static String getBiHua1Name(QiMingFragment fragment) { return fragment.dingbihua1; }
  public static String getBiHua1Value(QiMingFragment fragment) { return fragment.dingbihua1; }
  public static String setBiHua1(QiMingFragment fragment, String value) { return fragment.dingbihua1 = value; }
  public static String setBiHua1Text(QiMingFragment fragment, String value) { return fragment.dingbihua1 = value; }
  public static String setBiHua1Value(QiMingFragment fragment, String value) { return fragment.dingbihua1 = value; }
  public static String getBiHua2Name(QiMingFragment fragment) { return fragment.dingbihua2; }
  public static String getBiHua2Value(QiMingFragment fragment) { return fragment.dingbihua2; }
  public static String setBiHua2(QiMingFragment fragment, String value) { return fragment.dingbihua2 = value; }
  public static String setBiHua2Text(QiMingFragment fragment, String value) { return fragment.dingbihua2 = value; }
  public static String setBiHua2Value(QiMingFragment fragment, String value) { return fragment.dingbihua2 = value; }
  /**
   * Both getters return dingjingdian, the chosen origin text.
   */
  public static String getJingDianHint(QiMingFragment fragment) { return fragment.dingjingdian; }
  public static String getJingDianText(QiMingFragment fragment) { return fragment.dingjingdian; }
  public static String setJingDian(QiMingFragment fragment, String value) { return fragment.dingjingdian = value; }
  public static String setJingDianText(QiMingFragment fragment, String value) { return fragment.dingjingdian = value; }
  public static String setJingDianValue(QiMingFragment fragment, String value) { return fragment.dingjingdian = value; }
  /**
   * NameSubmitListener overwrites dingshili and dingqiwang from their edit boxes on submit, so
   * values set through these two setters are replaced then.
   */
  public static String setShiLi(QiMingFragment fragment, String value) { return fragment.dingshili = value; }
  public static String setQiWang(QiMingFragment fragment, String value) { return fragment.dingqiwang = value; }
}
