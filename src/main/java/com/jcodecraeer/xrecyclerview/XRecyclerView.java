/*
 * Wraps a caller's adapter so a zero-height text header and footer sit around its rows, and turns
 * touch and scroll events into refresh and load-more calls. onTouchEvent grows the header while
 * the list is at its top, and on release either fires onRefresh or collapses the header.
 * onScrollStateChanged fires onLoadMore when scrolling stops at the end. The flags refreshing,
 * loadingData and noMore block repeat calls until the caller clears them through the completion
 * methods. Only WrapObserver updates innerCount, and it turns every change into a full notify of
 * WrapAdapter.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView with pull-to-refresh and load-more. setAdapter wraps the given adapter with a
 * refresh header (row 0) and a load-more footer (last row); the wrapped adapter keeps its own
 * positions. Pulling the header down far enough and releasing calls onRefresh; scrolling to the
 * last row calls onLoadMore. The caller ends either with refreshComplete / loadMoreComplete, or
 * setNoMore(true) when the last page has come. The wrapper counts the caller's rows as of its last
 * notify, so rows cleared before the next notify stay laid out until it comes.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Reserved view types for the header and footer rows. The caller's adapter must not return
     * either value, or onCreateViewHolder would hand it the header or footer view.
     */
    public static final int TYPE_HEADER = -1001;
    public static final int TYPE_FOOTER = -1002;

    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public int refreshProgressStyle;
    public int loadingMoreProgressStyle;
    public LoadingListener loadingListener;
    public boolean refreshing = false;
    public boolean loadingData = false;
    public boolean noMore = false;
    public Adapter innerAdapter;
    public int innerCount;
    public TextView headerView;
    public TextView footerView;
    /**
     * -1 means there is no previous touch point; onTouchEvent then takes the current one as its
     * base.
     */
    public float lastY = -1;
    /**
     * Pull distance in pixels that arms a refresh. It is also the header's height while refreshing
     * and the footer's height when shown.
     */
    public int refreshHeight;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 50dp in pixels, e.g. 100 at density 2.
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headerView = newStateView(context);
        // Both rows start at height 0, so they take no space until a pull or a load shows them.
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerView = newStateView(context);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    private TextView newStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF888888);
        return view;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Only hides the footer; a load already under way keeps loadingData set until
        // loadMoreComplete or setNoMore.
        if (!enabled) {
            showFooter(false);
        }
    }

    /**
     * Style number of the refresh animation; this list shows a text header, so it is only kept.
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter must not be null, because its count is read at once.
        innerAdapter = adapter;
        innerCount = adapter.getItemCount();
        adapter.registerAdapterDataObserver(new WrapObserver());
        // List positions are the caller's positions plus one, since the header takes position 0.
        super.setAdapter(new WrapAdapter());
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
        // Also clears noMore and hides the footer, so a refresh lets loading more start again.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        showFooter(false);
    }

    public void setNoMore(boolean noMore) {
        // Clears loadingData too, ending any load in progress.
        loadingData = false;
        this.noMore = noMore;
        footerView.setText("没有更多了");
        showFooter(noMore);
    }

    // The footer row stays in the list; hidden, it has no height.
    private void showFooter(boolean show) {
        ViewGroup.LayoutParams params = footerView.getLayoutParams();
        params.height = show ? refreshHeight : 0;
        footerView.setLayoutParams(params);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Negative heights from an upward drag clamp to 0.
        params.height = Math.max(0, height);
        headerView.setLayoutParams(params);
        // The refreshing text wins. Otherwise one text shows at or past refreshHeight and another
        // below it.
        headerView.setText(refreshing ? "正在刷新..." : height >= refreshHeight ? "松开刷新" : "下拉刷新");
    }

    private boolean isOnTop() {
        // True when the header row is attached and its top is not above the list's top, that is,
        // when the list is scrolled to its start.
        return headerView.getParent() != null && headerView.getTop() >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A move can arrive with no down seen here, so the first point seen becomes the base.
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // A pull can only start with a downward drag, but once the header has height,
                // upward drags shrink it too.
                if (pullRefreshEnabled && !refreshing && isOnTop() && (deltaY > 0 || headerView.getHeight() > 0)) {
                    // The header follows half the finger's movement.
                    setHeaderHeight(headerView.getLayoutParams().height + (int) (deltaY / 2));
                    // Returning without calling super keeps the list from also scrolling by this
                    // move while the header is open.
                    if (headerView.getLayoutParams().height > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action end the gesture and reset the base point.
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && isOnTop()) {
                    // E.g. at density 3, refreshHeight is 150. A 320px drag made the header 160,
                    // so release starts a refresh and settles the header at 150. Below 150, or
                    // with no listener, the header collapses to 0.
                    if (headerView.getLayoutParams().height >= refreshHeight && loadingListener != null) {
                        refreshing = true;
                        setHeaderHeight(refreshHeight);
                        loadingListener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checks for load-more only once scrolling has stopped and no listener gap, load, end
        // state or refresh blocks it. Layout managers other than LinearLayoutManager never load
        // more.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled
                || noMore || refreshing || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // The wrapper's count includes the header and footer, so count - 2 is the caller's last
        // row. With 10 caller rows the count is 12, and position 10 triggers.
        int lastVisible = manager.findLastVisibleItemPosition();
        // Only when the list is longer than the screen and its last row has come into view.
        if (lastVisible >= getAdapter().getItemCount() - 2 && manager.getItemCount() > manager.getChildCount()) {
            // Set before calling out, so a second idle event during the load does nothing.
            loadingData = true;
            footerView.setText("正在加载...");
            showFooter(true);
            loadingListener.onLoadMore();
        }
    }

    /**
     * The caller's adapter between the header and footer rows.
     */
    public class WrapAdapter extends Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            // Shifted by one to give the caller its own position.
            return innerAdapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer are always the same two views, wrapped in a new StateHolder each
            // time.
            if (viewType == TYPE_HEADER) {
                return new StateHolder(headerView);
            }
            if (viewType == TYPE_FOOTER) {
                return new StateHolder(footerView);
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // StateHolders need no binding. Positions past the caller's current count are skipped:
            // if the caller dropped from 5 rows to 3 without notifying, innerCount is still 5, and
            // positions 4 and 5 are laid out but not bound.
            if (!(holder instanceof StateHolder) && position <= innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, position - 1);
            }
        }

        @Override
        public int getItemCount() {
            // Uses the count from the last notify, not a fresh read, plus the header and footer
            // rows.
            return innerCount + 2;
        }
    }

    /**
     * Holder type that marks the header and footer rows, which onBindViewHolder skips.
     */
    public static class StateHolder extends ViewHolder {
        public StateHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Passes every change of the caller's adapter on to the wrapper.
     */
    public class WrapObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            // Reads the caller's count again before the wrapper is told, so the wrapper's count
            // agrees with the change.
            innerCount = innerAdapter.getItemCount();
            // Covers a change reported before the first wrapper is set; in that case only the
            // count is updated.
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Every range change becomes a full refresh, so positions never need shifting for the
            // header, at the cost of per-item animations.
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
