/*
 * Starts a character swap on the huanzi list screen with the fixed mode key "huanzi_ziyi"; the
 * clicked view is not used.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

public class HuanziZiyiClickListener implements View.OnClickListener {
    private final HuanziQiMingListActivity activity;

    public HuanziZiyiClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            activity.startHuanzi("huanzi_ziyi");
        }
    }
