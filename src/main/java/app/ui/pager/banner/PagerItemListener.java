/*
 * Stores an adapter and one page's real item position; on click it reads the adapter's listener at
 * that moment and passes the position, doing nothing when no listener is set.
 */
package app.ui.pager.banner;

public class PagerItemListener implements android.view.View.OnClickListener {
    public final LoopPagerAdapter owner;
    public final int position;

    public PagerItemListener(LoopPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override public void onClick(android.view.View v) {
        LoopPagerAdapter.OnPageClickListener listener = owner.listener;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }
}
