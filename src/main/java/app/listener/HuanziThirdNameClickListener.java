package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

/**
 * Selects the third name in the activity's list.
 */
public class HuanziThirdNameClickListener implements View.OnClickListener {
    private final HuanziQiMingListActivity activity;

    public HuanziThirdNameClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            // Throws IndexOutOfBoundsException if the list has fewer than three names.
            MingZi mingzi = activity.getMingziList().get(2);
            activity.selectMingzi(mingzi);
        }
    }
