package app.fortune.naming;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingListActivity;

public class NameSubmitListener implements View.OnClickListener {

  private final QiMingFragment fragment;

  public NameSubmitListener(QiMingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    // With no surname nothing is sent, and the list screen never opens.
    if (fragment.surname.length() == 0) return;
    // A two-character surname sets the value sent as key_fuxing to 1. Any other length sets it to
    // 0.
    if (fragment.surname.length() == 2) {
      fragment.yearValue = 1;
    } else {
      fragment.yearValue = 0;
    }
    String first = fragment.nameCharEdit.getText().toString();
    fragment.hourValue = "";
    fragment.genderValue = "";
    if (!TextUtils.isEmpty(first)) {
      // One edit box feeds two extras. With rnshouzi checked its text goes out as dingzi1,
      // otherwise as dingzi2.
      if (fragment.nameCharGroup.getCheckedRadioButtonId() == R.id.rnshouzi) {
        fragment.hourValue = first;
      } else {
        fragment.genderValue = first;
      }
    }
    String second = fragment.draftEdit.getText().toString();
    // Empty inputs replace the previous value, so text from an earlier submit is not sent
    // again.
    fragment.nameValue = second;
    String third = fragment.wishEdit.getText().toString();
    fragment.titleValue = third;
    // 跳转名字列表界面
    Intent intent = new Intent(fragment.getContext(), QiMingListActivity.class);
    // The receiver looks values up by these exact key strings. Renaming a key here drops that
    // value on the list screen.
    intent.putExtra("key_xing", fragment.surname);
    intent.putExtra("key_nian", fragment.loadState);
    intent.putExtra("key_yue", fragment.retryCount);
    intent.putExtra("key_ri", fragment.pageIndex);
    intent.putExtra("key_hour", fragment.totalCount);
    intent.putExtra("key_fen", fragment.selectedIndex);
    intent.putExtra("key_xingbie", fragment.sexCode);
    intent.putExtra("key_fuxing", fragment.yearValue);
    intent.putExtra("key_geshu", fragment.monthValue);
    intent.putExtra("key_shichen", fragment.pageTitle);
    intent.putExtra("dingwuxing1", fragment.dayValue);
    intent.putExtra("dingwuxing2", fragment.shichenValue);
    intent.putExtra("dingbihua1", fragment.minuteValue);
    intent.putExtra("dingbihua2", fragment.fuxingValue);
    intent.putExtra("dingzi1", fragment.hourValue);
    intent.putExtra("dingzi2", fragment.genderValue);
    intent.putExtra("dingjingdian", fragment.strokeCountValue);
    intent.putExtra("dingshili", fragment.nameValue);
    intent.putExtra("dingqiwang", fragment.titleValue);
    fragment.startActivity(intent);
  }
}
