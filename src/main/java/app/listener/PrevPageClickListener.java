/*
 * Moves the condition list one page back and redraws it; on page index 0 the click is ignored, so
 * this handler never moves below 0, and no VIP check applies.
 */
package app.listener;

import android.view.View;

import com.nn17.fatemaster.m02_name.QimingListDingtiaojianActivity;

public class PrevPageClickListener implements View.OnClickListener {
    private final QimingListDingtiaojianActivity activity;

    public PrevPageClickListener(QimingListDingtiaojianActivity activity) {
        this.activity = activity;
    }

    @Override
            public void onClick(View v) {
                if (activity.getPageIndex() == 0) {
                    return;
                }

                activity.previousPage();
                activity.refreshPage();
            }
        };
