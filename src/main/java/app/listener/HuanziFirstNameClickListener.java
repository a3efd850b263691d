package app.listener;

import android.view.View;

import com.nn17.fatemaster.base.bean.MingZi;
import com.nn17.fatemaster.m02_name.HuanziQiMingListActivity;

/**
 * Selects the first name in the activity's tongbihua list.
 */
public class HuanziFirstNameClickListener implements View.OnClickListener {
    private final HuanziQiMingListActivity activity;

    public HuanziFirstNameClickListener(HuanziQiMingListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onClick(View v) {
            // A slot left empty (fewer names, or the request failed) opens nothing.
            if (activity.getTongbihuaList().size() <= 0) return;
            MingZi mingzi = activity.getTongbihuaList().get(0);
            activity.selectMingzi(mingzi);
        }
    }
