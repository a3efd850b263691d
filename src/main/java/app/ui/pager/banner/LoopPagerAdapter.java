/*
 * Reports a fixed 1000 pages and maps each page to the item at position modulo itemCount, so a
 * short list can be swiped round repeatedly. setItems must get a non-empty list before any page is
 * made, as itemCount is the divisor. startUpdate jumps the pager from either end page back near
 * the middle without animation. Each page's click goes through PagerItemListener to the listener
 * set by setListener.
 */
package app.ui.pager.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

// 以固定页数模拟循环的 PagerAdapter
public abstract class LoopPagerAdapter<T> extends PagerAdapter {
    public interface OnPageClickListener {
        void onItemClick(int position);
    }

    public static final int LOOP_COUNT = 1000;
    public ViewPager viewPager;
    public OnPageClickListener listener;
    public int itemCount;
    public int currentIndex;

    public void setItems(List<T> list) {
        itemCount = list.size();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void resetToStart() {
        viewPager.setCurrentItem(0, false);
    }

    @Override
    public int getCount() {
        return LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager is captured here, so resetToStart works only after a page has been
        // instantiated.
        viewPager = (ViewPager) container;
        int realPosition = position % itemCount;
        currentIndex = realPosition;
        View view = createView(realPosition);
        container.addView(view);
        view.setOnClickListener(new PagerItemListener(this, realPosition));
        return view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        ViewPager pager = (ViewPager) container;
        int pos = pager.getCurrentItem();
        currentIndex = pos;
        if (pos == 0) {
            // itemCount 3: 500 - 500 % 3 = 498, which is 0 modulo 3, so the same real item stays
            // shown.
            pager.setCurrentItem(LOOP_COUNT / 2 - LOOP_COUNT / 2 % itemCount, false);
        } else if (pos == LOOP_COUNT - 1) {
            // itemCount 4, pos 999: 500 - 0 + 999 % 4 = 503, which is real item 3, as 999 was.
            pager.setCurrentItem(LOOP_COUNT / 2 - LOOP_COUNT / 2 % itemCount + pos % itemCount, false);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // With one item, POSITION_NONE makes ViewPager rebuild the page on notifyDataSetChanged.
        if (itemCount == 1) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public abstract View createView(int realPosition);

    public void setListener(OnPageClickListener listener) {
        this.listener = listener;
    }
}
