/*
 * Click handler that flips the activity's adjust-shown flag, then shows or hides the adjust layout
 * to match. It sets the triangle image to sanjiaoxingxia when the layout is shown and to
 * sanjiaoxingshang when it is hidden.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class QimingListDingtiaojianToggleListener implements View.OnClickListener {
  public final QimingListDingtiaojianActivity activity;

  public QimingListDingtiaojianToggleListener(QimingListDingtiaojianActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The flag is flipped before it is read back, so the branch follows the new value: a false
    // flag becomes true and the layout is shown.
    QimingListDingtiaojianActivity.setAdjustShown(activity, !QimingListDingtiaojianActivity.isAdjustShown(activity));
    if(QimingListDingtiaojianActivity.isAdjustShown(activity)) {
      QimingListDingtiaojianActivity.getAdjustLayout(activity).setVisibility(View.VISIBLE);
      QimingListDingtiaojianActivity.getTriangleImage(activity).setImageResource(R.mipmap.sanjiaoxingxia);
      return;
    }

    QimingListDingtiaojianActivity.getAdjustLayout(activity).setVisibility(View.GONE);
    QimingListDingtiaojianActivity.getTriangleImage(activity).setImageResource(R.mipmap.sanjiaoxingshang);
  }
}
