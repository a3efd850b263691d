/*
 * Smoothly scrolls the wish-based list's nameListView back to its first row; as a view call it
 * must run on the UI thread.
 */
package app.listener;

import com.nn17.fatemaster.m02_name.QimingListDingqiwangActviity;

public class ScrollToTopRunnable implements Runnable {
    private final QimingListDingqiwangActviity activity;

    public ScrollToTopRunnable(QimingListDingqiwangActviity activity) {
        this.activity = activity;
    }

    @Override
            public void run() {
                activity.nameListView.smoothScrollToPosition(0);
            }
        };
