/*
 * A vertical scroll picker that shows offset*2+1 rows of fixed 40dp height. Blank rows pad both
 * ends of the list so the first and last real items can reach the middle row, which counts as
 * selected. While scrolling, the highlight follows the row nearest the middle. When a touch is
 * released, a polling task waits until the scroll position stops changing and then snaps to the
 * nearest whole row. Tapping a row scrolls it to the middle. Both the snap and the tap report the
 * choice through the listener. setOffset must be called before setItems, because setItems uses the
 * offset to pad the list and to decide which rows respond to taps.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName:WheelView
 * Function:滚轴选择器。offset 行空白垫在首尾，中间一行为选中项；滑动停下后对齐到最近一行，
 * 点击某行也选中该行。回调的 selectedIndex 含 offset（offset 为 1 时第一项为 1）。
 */
public class WheelView extends ScrollView {

    /**
     * selectedIndex counts the leading blank rows. With offset 1 and items [a,b,c], the value 1
     * means a and 3 means c.
     */
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int ITEM_HEIGHT_DP = 40;

    /**
     * A single vertical column holds one TextView per entry of items, in the same order, so a
     * child's index equals its index in items and can be compared with selectedIndex.
     */
    private LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int displayItemCount;
    private int selectedIndex = 1;
    private int itemHeight;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Polls every 50 ms after a touch is released. It stops only when two reads of getScrollY
     * agree, which means a fling has come to rest. Example with itemHeight 120: a rest at 250
     * gives remainder 10 and divided 2, so it selects 2+offset and scrolls to 240. A rest at 300
     * has remainder 60, which is not above 60, so it also goes to 240. A rest at 310 has remainder
     * 70, so it selects divided+offset+1 and scrolls to 360.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                initialY = newY;
                // The task reposts itself while the position is still moving. Each release starts
                // one chain, and the chain ends when it finds the position unchanged.
                postDelayed(scrollerTask, 50);
                return;
            }
            // 停止滑动：对齐到最近的一行
            int remainder = initialY % itemHeight;
            int divided = initialY / itemHeight;
            if (remainder == 0) {
                selectedIndex = divided + offset;
                onSeletedCallBack();
            } else if (remainder > itemHeight / 2) {
                selectedIndex = divided + offset + 1;
                // The listener is told right away, while smoothScrollTo is still animating to the
                // target row.
                smoothScrollTo(0, initialY - remainder + itemHeight);
                onSeletedCallBack();
            } else {
                selectedIndex = divided + offset;
                smoothScrollTo(0, initialY - remainder);
                onSeletedCallBack();
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // Converts 40dp to pixels for this display. Every scroll-to-row conversion divides or
        // multiplies by this value, and it is set before any row exists.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // With offset 1 and a list of 3, items becomes ["", x, y, z, ""], holding 5 entries.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        // The view shows the middle row plus offset rows above it and below it. onMeasure turns
        // this count into the view's height.
        displayItemCount = offset * 2 + 1;
        views.removeAllViews();
        // Rows are created only after items holds all its padding. createView checks items.size()
        // to decide which rows take taps, so the blank rows at the end stay untappable.
        for (int i = 0; i < items.size(); i++) {
            views.addView(createView(i, items.get(i)));
        }
        refreshItemView();
        requestLayout();
    }

    /**
     * position counts from 0 without the offset rows.
     */
    public void setSeletion(int position) {
        // position counts real items only. Example: offset 1 and position 2 give selectedIndex 3
        // and a scroll to 2*itemHeight.
        selectedIndex = position + offset;
        refreshItemView();
        // The scroll is posted so it runs later on the UI thread, after the rows just added have
        // been laid out. initialY then records where the scroll ended up.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, position * itemHeight);
                initialY = getScrollY();
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(final int index, String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // Only real items get a click listener. Taps on the blank padding rows do nothing.
        if (index >= offset && index < items.size() - offset) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    smoothScrollTo(0, (index - offset) * itemHeight);
                    // initialY is set to the row's resting position, the same value the polling
                    // task would record once the scroll settles there.
                    initialY = (index - offset) * itemHeight;
                    onSeletedCallBack();
                }
            });
        }
        return tv;
    }

    private void refreshItemView() {
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            // The row at selectedIndex gets the first color and every other row, the padding
            // included, gets the second.
            itemView.setTextColor(i == selectedIndex ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }

    private void onSeletedCallBack() {
        refreshItemView();
        // Nothing is reported while selectedIndex points at a padding row. The selection is still
        // redrawn in that case.
        if (onWheelViewListener != null && selectedIndex >= offset && selectedIndex < items.size() - offset) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before setItems runs, displayItemCount is 0, so the height falls back to the offset.
        // With the default offset 1 that is 3 rows, or 120dp.
        int count = displayItemCount > 0 ? displayItemCount : offset * 2 + 1;
        // Whatever height the parent offers, the view is forced to exactly the visible row count
        // times the row height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * count, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Uses the same rounding rule as the snap in scrollerTask: only more than half a row past
        // a boundary counts as the next row. The highlight therefore lands on the row the scroll
        // will snap to.
        int position = t / itemHeight + offset;
        if (t % itemHeight > itemHeight / 2) {
            position++;
        }
        if (position != selectedIndex) {
            selectedIndex = position;
            refreshItemView();
        }
    }

    @Override
    public void fling(int velocityY) {
        // Flings travel with a third of the requested velocity.
        super.fling(velocityY / 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The position at release is the first reference for scrollerTask. The task only snaps
            // once two polls 50 ms apart see the same value.
            initialY = getScrollY();
            postDelayed(scrollerTask, 50);
        }
        return super.onTouchEvent(ev);
    }
}
