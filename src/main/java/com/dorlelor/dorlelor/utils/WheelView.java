/*
 * Shows a list as a scrolling column of equal rows, three visible, the middle row marking the
 * selection. setItems pads the list and builds one text view per row; select records the index and
 * defers the scroll until layout. While the finger drags, onScrollChanged recolours the row
 * nearest the middle; after it lifts, settle waits until scrolling stops, snaps to a row and
 * notifies the listener. Only a settle after a touch notifies the listener: setItems and
 * setSeletion change the selection silently.
 */
package com.dorlelor.dorlelor.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker of three rows, the middle one selected. The list holds one blank row before the
 * first item and one after the last, so getItems() and onSelected count from that blank row, while
 * setSeletion and getSeletedIndex count the items as setItems got them.
 */
public class WheelView extends ScrollView {

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /**
     * Blank rows above the first and below the last item, so the first and last items can sit in
     * the middle row.
     */
    private static final int OFFSET = 1;
    /**
     * Three rows: the selected one with one neighbour each side.
     */
    private static final int DISPLAY_COUNT = OFFSET * 2 + 1;
    private static final int SELECTED_COLOR = Color.parseColor("#2E7D32");
    private static final int ITEM_COLOR = Color.parseColor("#9E9E9E");
    private final LinearLayout views;
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    /**
     * Counts the padded list, so the first item is index 1.
     */
    private int selectedIndex = OFFSET;
    private boolean canScroll = true;
    /**
     * Set by select so onLayout scrolls once the rows have been laid out; a scroll made before
     * layout would have no height to move in.
     */
    private boolean scrollPending;
    /**
     * Scroll position at the last check, compared by settle to see whether scrolling has stopped.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Runs after the finger lifts: once the scroll stops, snaps to the nearest row and reports it
     * when it changed.
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            // Still moving, for example from a fling, so check again in 50 ms.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            // Nearest whole row at the top: with itemHeight 40 and scrollY 95, 2.375 rounds to 2,
            // so the selection becomes padded index 3.
            int row = Math.round((float) getScrollY() / itemHeight);
            // Keeps the top row in range: 5 items pad to 7 rows, so the top row is at most 4 and
            // the selection at most index 5, the last item. An empty list clamps to 0.
            row = Math.max(0, Math.min(row, items.size() - DISPLAY_COUNT));
            smoothScrollTo(0, row * itemHeight);
            if (row + OFFSET != selectedIndex) {
                selectedIndex = row + OFFSET;
                paint(selectedIndex);
                if (onWheelViewListener != null) {
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 40 dp, converted to pixels for this screen.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Resets the selection to the first item without notifying the listener.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            TextView text = new TextView(getContext());
            text.setText(item);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(16);
            views.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        select(OFFSET);
    }

    /**
     * The padded list: a blank row, the items, a blank row.
     */
    public List<String> getItems() {
        return items;
    }

    /**
     * Selects the item at this position of the list that setItems got; any other position is
     * ignored.
     */
    public void setSeletion(int position) {
        // The bound is the unpadded count: with 5 items, positions 0 to 4 are accepted.
        if (position >= 0 && position < items.size() - OFFSET * 2) {
            select(position + OFFSET);
        }
    }

    /**
     * Indexes the padded list, so it returns a blank only for an empty list.
     */
    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public int getSeletedIndex() {
        return selectedIndex - OFFSET;
    }

    public void setcanscroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void select(int index) {
        // Drops any pending settle so it cannot override a selection made in code.
        removeCallbacks(settle);
        selectedIndex = index;
        scrollPending = true;
        // Forces a layout pass, where onLayout applies the pending scroll.
        requestLayout();
        paint(index);
    }

    private void paint(int index) {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView text = (TextView) views.getChildAt(i);
            text.setTextColor(i == index ? SELECTED_COLOR : ITEM_COLOR);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always three rows, whatever the parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * DISPLAY_COUNT, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            // Puts the row before the selected one at the top, so the selected row sits in the
            // middle.
            scrollTo(0, (selectedIndex - OFFSET) * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Colours the row then in the middle while scrolling; the selection itself changes only in
        // settle.
        paint(Math.round((float) t / itemHeight) + OFFSET);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are left to the children instead of starting a drag.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false ignores the whole gesture, so the wheel cannot be dragged.
        if (!canScroll) {
            return false;
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Settle starts from the position at lift, so a fling that follows is waited out
            // before snapping.
            lastScrollY = getScrollY();
            removeCallbacks(settle);
            postDelayed(settle, 50);
        }
        return super.onTouchEvent(ev);
    }
}
