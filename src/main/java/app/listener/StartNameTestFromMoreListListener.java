/*
 * Starts MingziCeshiFromTuijianActivity for one name picked on the more-names list. The surname
 * and given name are fixed when the listener is built. The birth data, xingbie, fuxing and each
 * ding condition are read from the activity only when the button is pressed, so later changes on
 * the activity are included. The intent keys match those used by the other two list screens.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;

import com.nn17.fatemaster.m02_name.MingziCeshiFromTuijianActivity;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

/**
 * Opens the name test from the more-names list. The use is counted by the test screen when its
 * result comes, as for the other lists.
 */
public class StartNameTestFromMoreListListener implements DialogInterface.OnClickListener {
    private final QiMingMoreListActivity activity;
    /**
     * Name parts of the chosen entry, sent unchanged as key_xing and key_ming.
     */
    private final String surname;
    private final String givenName;
    private final int position;

    public StartNameTestFromMoreListListener(QiMingMoreListActivity activity, int position, String surname, String givenName) {
        this.activity = activity;
        this.position = position;
        this.surname = surname;
        this.givenName = givenName;
    }

    @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity.getActivity(), MingziCeshiFromTuijianActivity.class);
                    intent.putExtra("key_xing", surname);
                    intent.putExtra("key_ming", givenName);
                    // The activity's personal values go under key_ names, while the ding
                    // conditions below keep bare names such as dingwuxing1; the receiving screen
                    // has to read these exact keys.
                    intent.putExtra("key_nian", activity.getNian());
                    intent.putExtra("key_yue", activity.getYue());
                    intent.putExtra("key_ri", activity.getRi());
                    intent.putExtra("key_hour", activity.getHour());
                    intent.putExtra("key_fen", activity.getFen());
                    intent.putExtra("key_xingbie", activity.getXingbie());
                    intent.putExtra("key_fuxing", activity.getFuxing());
                    intent.putExtra("dingwuxing1", activity.getDingwuxing1());
                    intent.putExtra("dingwuxing2", activity.getDingwuxing2());
                    intent.putExtra("dingbihua1", activity.getDingbihua1());
                    intent.putExtra("dingbihua2", activity.getDingbihua2());
                    intent.putExtra("dingzi1", activity.getDingzi1());
                    intent.putExtra("dingzi2", activity.getDingzi2());
                    intent.putExtra("dingjingdian", activity.getDingjingdian());
                    intent.putExtra("dingshili", activity.getDingshili());
                    intent.putExtra("dingqiwang", activity.getDingqiwang());
                    // Started through getActivity(), the same context the intent was built from.
                    activity.getActivity().startActivity(intent);
                }
            };
