/*
 * Radio-group handler that records the chosen gender both on the naming activity and in stored
 * preferences. The rnNan button yields 0, and any other checked id yields 1.
 */
package app.listener;

import android.widget.RadioGroup;

import app.util.PrefsStore;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class QiMingGenderListener implements RadioGroup.OnCheckedChangeListener {
  public final QiMingActivity activity;

  public QiMingGenderListener(QiMingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    if(checkedId == R.id.rnNan) {
      QiMingActivity.setGender(activity, 0);
      PrefsStore.setXingbie(activity.getActivity(), 0);
      // Without this return the 0 case would fall through and be overwritten by the value-1 branch
      // below.
      return;
    }

    QiMingActivity.setGender2(activity, 1);
    PrefsStore.setXingbie(activity.getActivity(), 1);
  }
}
