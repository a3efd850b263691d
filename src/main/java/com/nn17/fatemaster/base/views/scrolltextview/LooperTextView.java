/*
 * A vertical notice ticker that stacks two copies of the same notice row in a FrameLayout and
 * alternates them: the outgoing row slides up while the other row, already filled with the next
 * notice, slides in from below. tipIndex counts notices taken from tipList, and its parity picks
 * which row is refilled next; bindTip both fills a row and advances that count. setTipList,
 * updateTips or resetTips must be called after construction to load data. flipTipIfDue limits
 * flips to one per SWITCH_INTERVAL_MS.
 */
package com.nn17.fatemaster.base.views.scrolltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.marquee.MarqueeAnimationListener;

import com.nn17.fatemaster.R;
import com.nn17.fatemaster.base.bean.HomeNoticeItem;

import java.util.List;
import java.util.Random;

public class LooperTextView extends FrameLayout {
    public static final String TAG = "LooperTextView";
    /**
     * Used both as the minimum gap between flips and as the duration of each slide.
     */
    public static final int SWITCH_INTERVAL_MS = 1000;
    /**
     * Each slide waits this long after it starts before moving, which is how long a notice stays
     * still on screen.
     */
    public static final int ANIMATION_START_DELAY = 3000;
    public static final int TEXT_SIZE = 14;
    public static final String EMPTY_TEXT = "";
    public LinearLayout itemLayoutOne;
    public TextView contentOne;
    public ImageView newestIconOne;
    public LinearLayout itemLayoutTwo;
    public TextView contentTwo;
    public ImageView newestIconTwo;
    public Drawable iconFirst;
    public Drawable iconSecond;
    public Animation exitAnimation, enterAnimation;
    /**
     * A running count of notices consumed, not a list index: getNextTipItem reads tipList at this
     * count modulo the list size and then increments it.
     */
    public int tipIndex = 0;
    /**
     * Index of the notice before the one last bound, wrapping to the last element; set in bindTip.
     */
    public int currentIndex = 0;
    /**
     * elapsedRealtime of the last flip; resetting it to zero lets the next flipTipIfDue call go
     * through.
     */
    public long lastSwitchTime = 0;
    public List<HomeNoticeItem> tipList;

    /**
     * Static entry point so code outside the class can request a throttled flip.
     */
    public static void advanceTip(LooperTextView looperTextView) {
        looperTextView.flipTipIfDue();
    }

    private Drawable loadResizedDrawable(int resourceId) {
        Drawable drawable = getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth() - 10, drawable
                .getMinimumHeight() - 10);
        return drawable;
    }

    private void initAnimations() {
        // Offsets are fractions of the row's own height, so -1 moves the row up by one full row
        // height.
        exitAnimation = createSlideAnimation(0, -1);// 由初始位置向上移出
        enterAnimation = createSlideAnimation(1, 0);// 由下方移入到初始位置
        enterAnimation.setAnimationListener(new MarqueeAnimationListener(this));
    }

    private void inflateItems() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The rows are inflated with a null parent and then added, so the second row added is
        // drawn above the first.
        itemLayoutOne = (LinearLayout) layoutInflater.inflate(R.layout.main_home_fragment_notice_item, null);//LinearLayout containing icon and text
        newestIconOne = (ImageView) itemLayoutOne.findViewById(R.id.ivNoticeNewest);//icon "最新"
        contentOne = (TextView) itemLayoutOne.findViewById(R.id.tvNoticeContent);

        itemLayoutTwo = (LinearLayout) layoutInflater.inflate(R.layout.main_home_fragment_notice_item, null);
        newestIconTwo = (ImageView) itemLayoutTwo.findViewById(R.id.ivNoticeNewest);
        contentTwo = (TextView) itemLayoutTwo.findViewById(R.id.tvNoticeContent);
        addView(itemLayoutOne);
        addView(itemLayoutTwo);
    }

    private void flipTip() {
        // A list of exactly one notice is bound once and never animated. A null list still flips,
        // and bindTip then shows the placeholder text.
        if (tipList != null && tipList.size() == 1) {
            return;
        }
        // An even count refills row two and slides it in while row one slides out; an odd count
        // does the reverse. Trace for setTipList with three notices: notice 0 goes into row two
        // (count 1), then the odd branch puts notice 1 into row one (count 2), row two slides out
        // and row one slides in.
        if (tipIndex % 2 == 0) {
            bindTip(contentTwo, newestIconTwo);
            itemLayoutOne.startAnimation(exitAnimation);
            itemLayoutTwo.startAnimation(enterAnimation);
            // Moves the outgoing row to the top of the drawing order.
            bringChildToFront(itemLayoutOne);
        } else {
            bindTip(contentOne, newestIconOne);
            itemLayoutTwo.startAnimation(exitAnimation);
            itemLayoutOne.startAnimation(enterAnimation);
            bringChildToFront(itemLayoutTwo);
        }
    }

    private void flipTipIfDue() {
        // Calls within one second of the previous flip are ignored.
        if (SystemClock.elapsedRealtime() - lastSwitchTime < SWITCH_INTERVAL_MS) {
            return;
        }
        lastSwitchTime = SystemClock.elapsedRealtime();
        flipTip();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setTipList(List<HomeNoticeItem> tipList) {
        this.tipList = tipList;
        // Restarting the count makes the first notice go into row two before flipTip loads the
        // second one.
        tipIndex = 0;
        bindTip(contentTwo, newestIconTwo);
        flipTip();
    }

    // direction of the animation is vertical
    private Animation createSlideAnimation(float fromYDelta, float toYDelta) {
        Animation slide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, fromYDelta,
                TranslateAnimation.RELATIVE_TO_SELF, toYDelta);
        slide.setDuration(SWITCH_INTERVAL_MS);
        slide.setStartOffset(ANIMATION_START_DELAY);
        slide.setInterpolator(new DecelerateInterpolator());
        return slide;
    }

    private HomeNoticeItem getNextTipItem() {
        if (isTipListEmpty(tipList)) {
            return null;
        }
        int size = tipList.size();
        // Post-increment with wrap: with size 3 and tipIndex 4 this reads index 1 and leaves
        // tipIndex at 5.
        int index = tipIndex++ % size;
        return tipList.get(index);
    }

    public HomeNoticeItem getTipItem(int index) {
        if (isTipListEmpty(tipList)) {
            return null;
        }
        // There is no range check here; index must already be within the list, or List.get throws.
        return tipList.get(index);
    }

    public boolean isTipListEmpty(List<HomeNoticeItem> tipList) {
        if (tipList == null || tipList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Without reStart only the list is replaced; the rows keep their text, and the next flip reads
     * the new list at the existing tipIndex.
     */
    public void updateTips(List<HomeNoticeItem> tips, boolean reStart) {
        tipList = tips;
        if (reStart) {
            newestIconTwo.setVisibility(View.GONE);
            contentTwo.setText(EMPTY_TEXT);
            newestIconOne.setVisibility(View.GONE);
            contentOne.setText(EMPTY_TEXT);
            tipIndex = 0;
            // Clearing the throttle lets the next flipTipIfDue run at once.
            lastSwitchTime = 0;
            bindTip(contentTwo, newestIconTwo);
            flipTip();
        }
    }

    private void bindTip(TextView textView, ImageView newestIcon) {
        // A new Random chooses one of the two left-hand drawables on every bind.
        if (new Random().nextBoolean()) {
            textView.setCompoundDrawables(iconFirst, null, null, null);//图标和文字（左右）
        } else {
            textView.setCompoundDrawables(iconSecond, null, null, null);
        }
        // For a null or empty list this shows the placeholder and returns without changing
        // tipIndex, currentIndex or the newest icon.
        if (tipList == null || tipList.size() == 0) {
            textView.setText("当前暂时没有公告通知!!");
            return;
        }

        HomeNoticeItem homeNoticeItem = getNextTipItem();
        if (homeNoticeItem.isNewest()) {
            newestIcon.setVisibility(VISIBLE);
        } else {
            newestIcon.setVisibility(View.GONE);
        }
        String content = homeNoticeItem.getTitle();
        // currentIndex changes only when the title is non-empty. indexOf finds the first equal
        // element, so with three notices, binding index 0 gives 2 and binding index 2 gives 1.
        if (!TextUtils.isEmpty(content)) {
            textView.setText(EMPTY_TEXT + content);
            if(tipList.indexOf(homeNoticeItem) == 0) {
                currentIndex = tipList.size()-1;
            }else{
                currentIndex = tipList.indexOf(homeNoticeItem) - 1;
            }
        }
    }

    public LooperTextView(Context context) {
        super(context);
        inflateItems();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateItems();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateItems();
        initAnimations();
    }

    public void stopAnimations() {
        // Zeroing the throttle lets the first flip after a restart run immediately.
        lastSwitchTime = 0;
        exitAnimation.cancel();
        enterAnimation.cancel();
    }

    public void startAnimations() {
        exitAnimation.start();
        enterAnimation.start();
    }

    public void resetTips(List<HomeNoticeItem> resetList) {
        updateTips(resetList, true);
    }
}
