/*
 * A ListView picker whose rows come from a TextWheelAdapter. currentIndex is the only record of
 * the selection: setSelection, setWheelData and the idle state after a scroll write it,
 * scrollToCurrent turns it into a list row, and notifySelected reports it. The height is fixed to
 * 2 * padding + 1 rows, so the centre row always sits padding rows below the top. The skin frames
 * that row and refreshTextColors darkens it. setLoop and setWheelData use the adapter without a
 * null check, so setWheelAdapter must come first.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import app.util.DensityUtil;

import java.util.List;

import wheel.adapter.TextWheelAdapter;

/**
 * Scroll wheel built on ListView: three rows are visible and the middle one is the selection.
 * When a scroll comes to rest the wheel snaps to the nearest row and reports the new selection.
 */
public class WheelView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Holo draws two lines across the centre row, Common draws a rectangle around it, and None
     * draws nothing.
     */
    public enum Skin { Common, Holo, None }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public TextWheelAdapter wheelAdapter;
    public Skin skin = Skin.None;
    /**
     * This is a raw type; it receives currentIndex and the item string.
     */
    public OnWheelItemSelectedListener onWheelItemSelectedListener;
    /**
     * Index into the wheel data of the selected item; it is kept even before the wheel is laid out.
     */
    public int currentIndex = 0;
    /**
     * The 45 dp row height is converted to pixels once, and both onMeasure and the skin drawing
     * use it.
     */
    public int itemHeight;
    public Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        itemHeight = DensityUtil.dpToPx(getContext(), 45.0F);
        // These settings hide the list's divider, scroll bar, overscroll glow and selection
        // highlight, so only the rows themselves are drawn.
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Scroll callbacks drive both the snapping and the centre-row colouring.
        setOnScrollListener(this);
        linePaint.setColor(0xFF33B5E5);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1.5F));
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public void setWheelAdapter(TextWheelAdapter adapter) {
        wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setLoop(boolean loop) {
        // Turning loop on or off changes which list row holds currentIndex, so the wheel scrolls
        // to it again.
        wheelAdapter.setLoop(loop);
        scrollToCurrent();
    }

    /**
     * Replaces the rows. The selected index is kept, or moved to the last row if the new data is
     * shorter (for example day 31 becomes day 28 when February is chosen).
     */
    public void setWheelData(List<String> data) {
        // The listener is not told when this step clamps the index.
        wheelAdapter.setData(data);
        if (currentIndex >= data.size()) {
            currentIndex = Math.max(0, data.size() - 1);
        }
        scrollToCurrent();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        onWheelItemSelectedListener = listener;
    }

    /**
     * Selects the item at the given index of the wheel data; a change is reported to the listener.
     */
    @Override
    public void setSelection(int position) {
        // Without an adapter or data, the call is ignored and currentIndex stays as it was.
        if (wheelAdapter == null || wheelAdapter.items.isEmpty()) {
            return;
        }
        // The position is clamped to the data: with 12 items, -2 becomes 0 and 40 becomes 11.
        int index = Math.max(0, Math.min(position, wheelAdapter.items.size() - 1));
        boolean changed = index != currentIndex;
        currentIndex = index;
        scrollToCurrent();
        if (changed) {
            // Selecting the same index again scrolls the wheel but reports nothing.
            notifySelected();
        }
    }

    public Object getSelectionItem() {
        // Returns null when there is no adapter or when the index lies beyond the data.
        if (wheelAdapter == null || currentIndex >= wheelAdapter.items.size()) {
            return null;
        }
        return wheelAdapter.items.get(currentIndex);
    }

    private void scrollToCurrent() {
        if (wheelAdapter == null || wheelAdapter.items.isEmpty()) {
            return;
        }
        // Without loop, list row currentIndex has row currentIndex + padding in the centre, which
        // getItemIndex maps back to currentIndex.
        int top = currentIndex;
        if (wheelAdapter.loop) {
            int size = wheelAdapter.items.size();
            // With loop, the rows start near the middle of the huge count, on a multiple of size.
            // For example, size 12, padding 1 and index 3 give 1073741820 + 3 - 1 = 1073741822,
            // and the centre row 1073741823 % 12 is 3.
            top = (Integer.MAX_VALUE / 2) / size * size + currentIndex - wheelAdapter.padding;
        }
        // The list's own setSelection puts this row at the top, which places the chosen item
        // padding rows lower, in the centre.
        super.setSelection(top);
    }

    // A selection made before the wheel is attached is not laid out by the list, so it is shown now.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollToCurrent();
    }

    private void notifySelected() {
        if (onWheelItemSelectedListener != null) {
            // items is indexed directly, so in loop mode every repeat of a row reports the same
            // index.
            onWheelItemSelectedListener.onItemSelected(currentIndex, wheelAdapter.items.get(currentIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height is overridden: with padding 1 and 45 dp rows, the wheel is 135 dp
        // tall; without an adapter it is 3 rows.
        int rows = wheelAdapter == null ? 3 : 2 * wheelAdapter.padding + 1;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * rows, MeasureSpec.EXACTLY));
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Colours are refreshed after every layout, as well as on each scroll.
        refreshTextColors();
    }

    // The row under the wheel's centre is drawn dark, the others grey.
    private void refreshTextColors() {
        int center = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof WheelItem) {
                // A row counts as selected when it straddles the vertical centre line.
                boolean selected = child.getTop() <= center && child.getBottom() > center;
                ((WheelItem) child).textView.setTextColor(selected ? Color.BLACK : Color.GRAY);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (wheelAdapter == null) {
            return;
        }
        // The band marks the centre row: with 135 px rows and padding 1, it runs from 135 to 270
        // px.
        float top = itemHeight * wheelAdapter.padding;
        float bottom = top + itemHeight;
        if (skin == Skin.Holo) {
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        } else if (skin == Skin.Common) {
            canvas.drawRect(0, top, getWidth(), bottom, linePaint);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Snapping waits until the list has stopped, so it never fights a drag or fling.
        if (scrollState != SCROLL_STATE_IDLE || wheelAdapter == null) {
            return;
        }
        View first = getChildAt(0);
        if (first == null) {
            return;
        }
        // Snap: a row scrolled more than half out goes on to the next one, otherwise back.
        int offset = first.getTop();
        if (offset != 0) {
            // For 135 px rows, a top of -80 is more than half out, so the list scrolls 55 px
            // forward; a top of -30 scrolls 30 px back. The selection is read on a later idle
            // state, once the rows are aligned.
            smoothScrollBy(-offset > first.getHeight() / 2 ? first.getHeight() + offset : offset, 100);
            return;
        }
        // The centre row is the first visible row plus padding; a padding row gives -1 and is
        // ignored.
        int index = wheelAdapter.getItemIndex(getFirstVisiblePosition() + wheelAdapter.padding);
        if (index >= 0 && index != currentIndex) {
            currentIndex = index;
            notifySelected();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Recolours the rows continuously while they move, not only after layout.
        refreshTextColors();
    }
}
