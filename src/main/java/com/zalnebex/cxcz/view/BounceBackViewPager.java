/*
 * A ViewPager that, when the user drags past the first or last page, moves all page views with the
 * finger at a third of the distance and animates them back on release. dispatchTouchEvent records
 * the down position before any handling, onTouchEvent compares later moves against it, and the
 * bouncing flag links the move phase to the release phase.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页/末页继续拖动时页面跟随手指移动，松手后回弹
 */
public class BounceBackViewPager extends ViewPager {
    private float downX;
    private boolean bouncing;

    public BounceBackViewPager(Context context) {
        super(context);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here and not in onTouchEvent, so the start point is known even when a child
            // consumes the down event.
            downX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getAdapter() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    int last = getAdapter().getCount() - 1;
                    // Only a rightward drag on page 0 or a leftward drag on the last page counts
                    // as overscroll. For example, dx = 90 px on page 0 shifts the pages by 30 px,
                    // and the event is consumed so the pager itself does not scroll.
                    if ((getCurrentItem() == 0 && dx > 0) || (getCurrentItem() == last && dx < 0)) {
                        bouncing = true;
                        setPagesTranslation(dx / 3);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a gesture that entered the overscroll state is consumed here; each
                    // child animates back to 0 over 300 ms.
                    if (bouncing) {
                        bouncing = false;
                        for (int i = 0; i < getChildCount(); i++) {
                            getChildAt(i).animate().translationX(0).setDuration(300).start();
                        }
                        return true;
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Applies the same horizontal offset to every child page view.
     */
    private void setPagesTranslation(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(x);
        }
    }
}
