/*
 * Stores the new checked state in the activity's bihuaFilter and recolours bihua2Text on the
 * more-names list: nn_black_secondary when on, nn_gray_unenable when off.
 */
package app.listener;

import android.widget.CompoundButton;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class ColorToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final QiMingMoreListActivity activity;

    public ColorToggleCheckListener(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            activity.bihuaFilter = isChecked;
            // The branch reads the field that was just written, so the colour always follows
            // isChecked.
            if (activity.bihuaFilter) {
                activity.bihua2Text.setTextColor(activity.getResources().getColorStateList(R.color.nn_black_secondary));
            } else {
                activity.bihua2Text.setTextColor(activity.getResources().getColorStateList(R.color.nn_gray_unenable));
            }
        }
    }
