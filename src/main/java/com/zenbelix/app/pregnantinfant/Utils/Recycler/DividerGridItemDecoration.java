/*
 * Reserves space after each item in getItemOffsets and paints exactly that space in onDraw. onDraw
 * asks getItemOffsets again for each visible child, so the type rules live in one place and the
 * painted lines follow the gaps.
 */
package com.zenbelix.app.pregnantinfant.Utils.Recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线。
 * type 0：每项下方一条横线（竖直列表）；
 * type 1：沿列表方向每项后一条线（竖直列表在下方，横向列表在右侧）；
 * type 2：网格，每项右侧与下方各一条线（横向列表只在右侧）。
 * size 为线宽（像素），color 为线的颜色。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int size;
    private final Paint paint;

    public DividerGridItemDecoration(Context context, int type, int size, int color) {
        this.type = type;
        this.size = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly; grids and
        // non-linear managers count as vertical.
        return layoutManager instanceof LinearLayoutManager
                && !(layoutManager instanceof GridLayoutManager)
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        switch (type) {
            case 0:
                outRect.set(0, 0, 0, size);
                break;
            case 1:
                if (horizontal) {
                    outRect.set(0, 0, size, 0);
                } else {
                    outRect.set(0, 0, 0, size);
                }
                break;
            // Every type other than 0 and 1 lands here, so e.g. type 5 also draws grid lines.
            default:
                outRect.set(0, 0, size, horizontal ? 0 : size);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The edges include the child's margins, so each line is drawn outside them.
            int left = child.getLeft() - params.leftMargin;
            int top = child.getTop() - params.topMargin;
            int right = child.getRight() + params.rightMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (offsets.bottom > 0) {
                // The bottom line is widened by offsets.right so the corner where a right and a
                // bottom line meet is filled; e.g. size 2 under a 100 px item gives a 102 px line.
                c.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                // The right line spans only the item's height, because the corner below it belongs
                // to the bottom line.
                c.drawRect(right, top, right + offsets.right, bottom, paint);
            }
        }
    }
}
