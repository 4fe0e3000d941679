/*
 * A SwipeRefreshLayout that stops intercepting once a gesture turns out to be horizontal, so a
 * ViewPager or another horizontal scroller inside it gets the swipe. The down event records the
 * start point and resets the flag, and later moves are compared against it.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内含ViewPager等横向滑动控件的下拉刷新布局：横向滑动时不拦截事件
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Distance in pixels a finger must move before the movement counts as a drag.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean dragHorizontal;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is treated as horizontal it stays so until the next down, even if
                // it later turns vertical.
                if (dragHorizontal) return false;
                float dx = Math.abs(ev.getX() - startX);
                // Horizontal means past the touch slop and farther across than down. With a slop
                // of 16, moving 30 across and 10 down counts; moving 30 across and 40 down does
                // not.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragHorizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
