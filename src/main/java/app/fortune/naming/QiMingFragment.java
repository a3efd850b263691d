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

import app.activity.listeners.BaseRequestFragment;
import app.ui.timepicker.TimePickerDialog;
import app.util.PrefsStore;
import com.nn17.fatemaster.R;
import lib.common.dialog.MessageDialog;

/**
 * 起名
 */

public class QiMingFragment extends BaseRequestFragment {

  public EditText xingEdit;
  public RadioGroup genderGroup;
  public RadioGroup strokeCountGroup;
  public RadioGroup nameCharGroup;
  public TextView birthInfoText;
  public RelativeLayout moreConditionLayout;
  public LinearLayout moreLayout;
  public LinearLayout collapseLayout;
  public RelativeLayout birthLayout;
  public TextView clearConditionText;
  public Button submitButton;

  // 自己设置
  public EditText nameCharEdit;
  public EditText wishEdit;
  public EditText draftEdit;
  public TextView originText;
  public TextView element1Text;
  public TextView element2Text;
  public TextView strokes1Text;
  public TextView strokes2Text;
  public TimePickerDialog presenter;

  public MessageDialog.MessageDialogBuilder shareHelper;
  public int pageIndex2 = 0;

  /**
   * Fills the form from stored preferences before any listeners are attached. Because of that
   * order, setText and check here don't trigger the watchers.
   */
  private void loadBirthInfo() {
    // 数据加载
    surname = PrefsStore.getXing(getContext());
    loadState = PrefsStore.getNian(getContext());
    retryCount = PrefsStore.getYue(getContext());
    pageIndex = PrefsStore.getRi(getContext());
    totalCount = PrefsStore.getHour(getContext());
    selectedIndex = PrefsStore.getFen(getContext());
    pageTitle = PrefsStore.getShichen(getContext());
    xingEdit.setText(surname);
    // Hour and minute are zero-padded but month and day are not. For example, 1990, 3, 7, 9 and 5
    // give "1990-3-7 09:05 " followed by pageTitle.
    String gongli = loadState + "-" + retryCount + "-" + pageIndex + " " + (totalCount >= 10 ? totalCount : "0" + totalCount) + ":" + (selectedIndex >= 10 ? selectedIndex : "0" + selectedIndex) + " " + pageTitle;
    birthInfoText.setText(gongli);

    sexCode = PrefsStore.getXingbie(getContext());
    // Only 0 selects rnNan. Every other stored value selects rnNv.
    if (sexCode == 0) {
      genderGroup.check(R.id.rnNan);
    } else {
      genderGroup.check(R.id.rnNv);
    }

  }

  /**
   * Must run after findViews, since every field used here is null before it.
   */
  private void bindListeners() {
    xingEdit.addTextChangedListener(new XingTextWatcher(this));
    // 性别修改事件
    genderGroup.setOnCheckedChangeListener(new GenderChangedListener(this));
    // 字数修改事件
    strokeCountGroup.setOnCheckedChangeListener(new ZiCountChangedListener(this));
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
   * Every view lookup runs against rootView, so this must follow the inflate in onCreateView.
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
    strokeCountGroup = (RadioGroup) rootView.findViewById(R.id.rgzishu);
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

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.fragment_qiming, container, false);
    // 初始化所有控件
    findViews();
    // 加载设置其他数据
    loadBirthInfo();
    // 事件绑定
    bindListeners();
    // The order of these calls matters. Views must be found before data is loaded, and data must
    // be loaded before listeners are bound, so the initial values don't fire change events.
    Log.i(tag, "起名 onCreateView");
    return rootView;
  }
}
