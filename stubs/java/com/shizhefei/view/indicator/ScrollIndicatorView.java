// Stand-in for ViewPagerIndicator (shizhefei): a scrolling row of tabs with a bar under the
// selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    final LinearLayout tabs;
    int current;
    private ScrollBar scrollBar;
    private OnTransitionTextListener transition;
    private boolean splitAuto = true;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** true: the tabs share the width equally; false: each tab keeps its own width. */
    public void setSplitAuto(boolean splitAuto) {
        this.splitAuto = splitAuto;
        for (int i = 0; i < tabs.getChildCount(); i++) tabs.getChildAt(i).setLayoutParams(tabParams());
    }

    public void setOnTransitionListener(OnTransitionTextListener transition) {
        this.transition = transition;
        select(current);
    }

    private LinearLayout.LayoutParams tabParams() {
        return splitAuto ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    void addTab(View tab) {
        tabs.addView(tab, tabParams());
    }

    void select(int index) {
        current = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (transition != null) transition.onTransition(tabs.getChildAt(i), i == index);
        }
        if (index < tabs.getChildCount()) smoothScrollTo(tabs.getChildAt(index).getLeft(), 0);
        invalidate();
    }

    /**
     * The bar jumps to the selected tab, whereas the library's bar follows the page while it is
     * being swiped.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (scrollBar != null && tab != null) {
            scrollBar.draw(canvas, tabs.getLeft() + tab.getLeft(), tabs.getLeft() + tab.getRight(), getHeight());
        }
    }
}
