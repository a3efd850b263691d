package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

/**
 * Puts the naming form back to its defaults in three places: the views, the activity fields and
 * the stored preferences.
 */
public class ResetFormClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public ResetFormClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The radio defaults here must match the stored defaults below.
        activity.rgDingziPosition.check(R.id.rnshouzi);
        activity.etXing.setText("");
        activity.rgXingbie.check(R.id.rnNan);
        activity.rgZishu.check(R.id.rnShuangzi);
        activity.mXing = "";
        activity.mFuxing = "";
        activity.tvDingzi.setText("");
        activity.mDingzi = "";
        activity.tvDingbihua.setText("");
        activity.mDingbihua = "";
        // The five choice labels show the zidongxuanze text, while their backing fields become
        // empty strings.
        activity.tvDingwuxing1.setText(activity.getString(R.string.zidongxuanze));
        activity.mDingwuxing1 = "";
        activity.tvDingwuxing2.setText(activity.getString(R.string.zidongxuanze));
        activity.mDingwuxing2 = "";
        activity.tvDingchuchu.setText(activity.getString(R.string.zidongxuanze));
        activity.mDingchuchu = "";
        activity.tvDingshili.setText(activity.getString(R.string.zidongxuanze));
        activity.mDingshili = "";
        activity.tvDingqiwang.setText(activity.getString(R.string.zidongxuanze));
        activity.mDingqiwang = "";
        // Stored as true to match the rnshouzi check above.
        PrefsStore.setDingshouzi(activity.getApplicationContext(), true);
        PrefsStore.setDingbihua1(activity.getApplicationContext(), "");
        PrefsStore.setDingbihua2(activity.getApplicationContext(), "");
        PrefsStore.setDingzi(activity.getApplicationContext(), "");
        PrefsStore.setDingwuxing1(activity.getApplicationContext(), "");
        PrefsStore.setDingwuxing2(activity.getApplicationContext(), "");
        PrefsStore.setDingchuchu(activity.getApplicationContext(), "");
        PrefsStore.setDingshili(activity.getApplicationContext(), "");
        PrefsStore.setDingqiwang(activity.getApplicationContext(), "");
        // Stored count 2 goes with the rnShuangzi check above; change the two together.
        PrefsStore.setQimingGeshu(activity.getApplicationContext(), 2);
    }
}
