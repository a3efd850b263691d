package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

/**
 * Selects the second name in the activity's list.
 */
public class HuanziSecondNameClickListener implements View.OnClickListener {
    private final HuanziQiMingListActivity activity;

    public HuanziSecondNameClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            // Throws IndexOutOfBoundsException if the list has fewer than two names.
            MingZi mingzi = activity.getMingziList().get(1);
            activity.selectMingzi(mingzi);
        }
    }
