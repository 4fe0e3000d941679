/*
 * A frame layout for a map placed inside a NestedScrollView. While a gesture is under way over it,
 * it asks the scroll view not to intercept, so drags move the map instead of scrolling the page.
 * setScrollView must be called first; without it the container acts like a plain FrameLayout.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 放在滚动布局中的地图容器：触摸地图时不让外层滚动布局拦截事件，地图可以拖动
 */
public class MapContainer extends FrameLayout {
    private NestedScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            int action = ev.getActionMasked();
            // True for down and move, false on up or cancel, which hands interception back to the
            // scroll view. Returning false below means this container never intercepts, so
            // children still receive every event.
            scrollView.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
