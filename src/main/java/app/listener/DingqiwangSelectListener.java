/*
 * Takes the service picked in a KaitongDialog on the wish-based naming list, stores it on the
 * activity with setFuwu, then calls handleFuwuSelected; the position argument is ignored.
 */
package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

import app.kaitong.KaitongDialog;

public class DingqiwangSelectListener implements KaitongDialog.FuwuSelectedListener {
    private final QimingListDingqiwangActviity activity;

    public DingqiwangSelectListener(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
            public void onFuwuSelected(Fuwu fuwu, int position) {
                activity.setFuwu(fuwu);
                // Runs after setFuwu, so the stored service is already the one just picked.
                activity.handleFuwuSelected();
            }
        };
