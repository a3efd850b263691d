/*
 * Returns the naming form to its defaults in two layers: first the on-screen controls together
 * with the activity's cached values, then the stored preferences through PrefsStore, so the saved
 * copies match the cleared form.
 */
package app.listener;

import android.view.View;

import app.util.PrefsStore;
import com.nn17.fatemaster.R;
import com.nn17.fatemaster.m02_name.QiMingActivity;

public class ResetFormClickListener implements View.OnClickListener {
    private final QiMingActivity activity;

    public ResetFormClickListener(QiMingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Radio groups go back to the rnshouzi mode, the rnNan gender and the rnShuangzi count,
        // and shouziValue and ciziValue are emptied with them.
        activity.nameModeGroup.check(R.id.rnshouzi);
        activity.nameCharInput.setText("");
        activity.genderGroup.check(R.id.rnNan);
        activity.charCountGroup.check(R.id.rnShuangzi);
        activity.shouziValue = "";
        activity.ciziValue = "";
        activity.shiliInput.setText("");
        activity.shiliValue = "";
        activity.wishInput.setText("");
        activity.wishValue = "";
        // Each picker label shows the zidongxuanze string while its value is emptied, so the text
        // and the value agree.
        activity.wuxing1View.setText(activity.getString(R.string.zidongxuanze));
        activity.wuxing1Value = "";
        activity.wuxing2View.setText(activity.getString(R.string.zidongxuanze));
        activity.wuxing2Value = "";
        activity.chuchuView.setText(activity.getString(R.string.zidongxuanze));
        activity.chuchuValue = "";
        activity.bihua1View.setText(activity.getString(R.string.zidongxuanze));
        activity.bihua1Value = "";
        activity.bihua2View.setText(activity.getString(R.string.zidongxuanze));
        activity.bihua2Value = "";
        // Preferences mirror the form: shouzi mode on, every text condition empty, and a count of
        // 2 to match the rnShuangzi default set above.
        PrefsStore.setDingshouzi(activity.getApplicationContext(), true);
        PrefsStore.setDingbihua1(activity.getApplicationContext(), "");
        PrefsStore.setDingbihua2(activity.getApplicationContext(), "");
        PrefsStore.setDingzi(activity.getApplicationContext(), "");
        PrefsStore.setDingwuxing1(activity.getApplicationContext(), "");
        PrefsStore.setDingwuxing2(activity.getApplicationContext(), "");
        PrefsStore.setDingchuchu(activity.getApplicationContext(), "");
        PrefsStore.setQimingdingshili(activity.getApplicationContext(), "");
        PrefsStore.setQimingdingqiwang(activity.getApplicationContext(), "");
        PrefsStore.setQimingGeshu(activity.getApplicationContext(), 2);
    }
}
