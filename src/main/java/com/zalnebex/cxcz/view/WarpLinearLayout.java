/*
 * A ViewGroup that places children left to right and starts a new row when the next child would go
 * past the available width, with 8 dp between items and between rows. onMeasure and onLayout share
 * one routine, arrange: in measuring mode it only computes the content height and the widest row,
 * and in layout mode it also positions each child.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 自动换行布局：子View从左到右排列，一行放不下时换到下一行
 */
public class WarpLinearLayout extends ViewGroup {
    private final int space;
    /**
     * Widest row in pixels from the last arrange call; onMeasure reads it right after arrange to
     * size the width.
     */
    private int usedWidth;

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = CommonUtils.dip2px(context, 8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With an unspecified width there is no limit, so every child goes on a single row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = arrange(maxWidth, false) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reuses the sizes measured in onMeasure, with the actual width minus padding as the
        // limit.
        arrange(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 按行排列子View，返回内容高度；layout为false时只计算
     */
    private int arrange(int maxWidth, boolean layout) {
        int x = 0, y = 0, rowHeight = 0;
        usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the limit on the current row when that row
            // is empty, instead of opening an empty row. With a limit of 300, children of 200 and
            // 150, and a 24 px space, the second child would start at 224; 224 + 150 > 300, so it
            // moves to the next row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + space;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            x += w;
            // Width is recorded before the spacing is added, so the trailing gap is not counted.
            usedWidth = Math.max(usedWidth, x);
            x += space;
            rowHeight = Math.max(rowHeight, h);
        }
        // Content height is the last row's top plus its tallest child; no trailing space is added.
        return y + rowHeight;
    }
}
