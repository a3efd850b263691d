/*
 * Submits the naming form: on click it derives the compound-surname flag and the fixed-character
 * slots from the fragment's inputs, stores them back on the fragment, then opens the name list
 * screen with every condition passed as intent extras.
 */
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
    // An empty surname makes the click do nothing, so no list screen opens.
    if (fragment.surname.length() == 0) return;
    // Only a two-character surname counts as compound: two characters give compoundSurname 1, any
    // other length gives 0.
    if (fragment.surname.length() == 2) {
      fragment.compoundSurname = 1;
    } else {
      fragment.compoundSurname = 0;
    }
    String first = fragment.nameCharEdit.getText().toString();
    // Both slots are reset first, so at most one holds the typed character: dingzi1 when rnshouzi
    // is checked, otherwise dingzi2; an empty entry leaves both empty.
    fragment.dingzi1 = "";
    fragment.dingzi2 = "";
    if (!TextUtils.isEmpty(first)) {
      if (fragment.nameCharGroup.getCheckedRadioButtonId() == R.id.rnshouzi) {
        fragment.dingzi1 = first;
      } else {
        fragment.dingzi2 = first;
      }
    }
    // Empty inputs replace the previous value, so text from an earlier submit is not sent
    // again.
    fragment.dingshili = fragment.draftEdit.getText().toString();
    fragment.dingqiwang = fragment.wishEdit.getText().toString();
    // 跳转名字列表界面
    Intent intent = new Intent(fragment.getContext(), QiMingListActivity.class);
    intent.putExtra("key_xing", fragment.surname);
    intent.putExtra("key_nian", fragment.birthYear);
    intent.putExtra("key_yue", fragment.birthMonth);
    intent.putExtra("key_ri", fragment.birthDay);
    intent.putExtra("key_hour", fragment.birthHour);
    intent.putExtra("key_fen", fragment.birthMinute);
    intent.putExtra("key_xingbie", fragment.sex);
    intent.putExtra("key_fuxing", fragment.compoundSurname);
    intent.putExtra("key_geshu", fragment.charCount);
    intent.putExtra("key_shichen", fragment.birthShichen);
    intent.putExtra("dingwuxing1", fragment.dingwuxing1);
    intent.putExtra("dingwuxing2", fragment.dingwuxing2);
    intent.putExtra("dingbihua1", fragment.dingbihua1);
    intent.putExtra("dingbihua2", fragment.dingbihua2);
    intent.putExtra("dingzi1", fragment.dingzi1);
    intent.putExtra("dingzi2", fragment.dingzi2);
    intent.putExtra("dingjingdian", fragment.dingjingdian);
    intent.putExtra("dingshili", fragment.dingshili);
    intent.putExtra("dingqiwang", fragment.dingqiwang);
    // The values stay stored on the fragment after launch, so the accessor-set conditions carry
    // over to the next submit unchanged.
    fragment.startActivity(intent);
  }
}
