/*
 * Shows the VIP upgrade dialog with the kaitonghuiyuanjinkangaofen string on every click on the
 * wish-based naming list; no membership state is checked here.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class OpenVipPromptListener implements View.OnClickListener {
    private final QimingListDingqiwangActviity activity;

    public OpenVipPromptListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
                public void onClick(View v) {
                    activity.showVipDialog(activity.getString(R.string.kaitonghuiyuanjinkangaofen));
                }
            };
