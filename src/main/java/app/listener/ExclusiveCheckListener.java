/*
 * Keeps the condition list's checks consistent: when the classic or example condition is on, it
 * unchecks healthScoreCheck, and it always records the new state as the wish condition.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class ExclusiveCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final QimingListDingtiaojianActivity activity;

    public ExclusiveCheckListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The test reads the other two conditions, not isChecked, so even unchecking
                    // this box clears healthScoreCheck while either of them is set.
                    if (activity.isDingjingdianChecked() || activity.isDingshiliChecked()) {
                        activity.healthScoreCheck.setChecked(false);
                    }
                    activity.setDingqiwangChecked(isChecked);
                }
            };
