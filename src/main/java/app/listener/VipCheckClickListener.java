/*
 * Lets VIP users on the more-names list see high scores through showHighScores; anyone else gets
 * the upgrade dialog with the kaitonghuiyuanjinkangaofen message and nothing more.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

public class VipCheckClickListener implements View.OnClickListener {
    private final QiMingMoreListActivity activity;

    public VipCheckClickListener(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            if (!activity.isVip()) {
                activity.showVipDialog(activity.getString(R.string.kaitonghuiyuanjinkangaofen));
                return;
            }

            activity.showHighScores();
        }
    }
