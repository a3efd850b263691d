/*
 * Takes the service picked in a KaitongDialog on the more-names list, stores it with setFuwu, then
 * calls handleFuwuSelected; the position argument is ignored.
 */
package app.listener;

import com.nn17.fatemaster.base.bean.Fuwu;
import com.nn17.fatemaster.m02_name.QiMingMoreListActivity;

import app.kaitong.KaitongDialog;

public class MoreListItemSelectListener implements KaitongDialog.FuwuSelectedListener {
    private final QiMingMoreListActivity activity;

    public MoreListItemSelectListener(QiMingMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onFuwuSelected(Fuwu fuwu, int position) {
                activity.setFuwu(fuwu);
                // Runs after setFuwu, so the stored service is already the one just picked.
                activity.handleFuwuSelected();
            }
            };
