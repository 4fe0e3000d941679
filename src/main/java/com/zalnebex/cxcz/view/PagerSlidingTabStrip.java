/*
 * A horizontally scrollable row of text tabs bound to a ViewPager. setViewPager builds one tab per
 * adapter page, wires tab clicks to the pager and registers a page-change listener. That listener
 * stores the scroll position and offset that onDraw uses to slide an indicator bar under the tabs,
 * and on page selection it recolors the tabs and scrolls the selected one toward the middle. The
 * pager needs an adapter before setViewPager is called, and pages added later get no tab unless it
 * is called again.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.nutils.CommonUtils;

/**
 * 与ViewPager绑定的标签栏：每页一个标签（标题取自适配器的getPageTitle），
 * 点击标签切换页面，当前页标签高亮并在下方画指示线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int COLOR_SELECTED = 0xFF08B56E;
    private static final int COLOR_NORMAL = 0xFF333333;
    /**
     * Holds the tab views in page order; tab index equals page index, which updateTabs and onDraw
     * rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    /**
     * Page index and fraction (0 to 1) toward the next page, from the latest onPageScrolled;
     * together they place the indicator.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the strip's width, so with few tabs the weight of 1 on
        // each tab spreads them across it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator is never drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(COLOR_SELECTED);
        indicatorHeight = CommonUtils.dip2px(context, 2);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        int padding = CommonUtils.dip2px(getContext(), 12);
        for (int i = 0; i < count; i++) {
            // Captured as final so each click listener switches to its own page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                // Redraws on each scroll step so the indicator follows the finger.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        // Sets the initial state for the page already shown, since no page event fires until the
        // pager moves.
        currentPosition = pager.getCurrentItem();
        updateTabs(currentPosition);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Scrolls so the tab's center lines up with the strip's center. A tab at left 600 with
            // width 100 in a strip 400 wide gives scroll x = 600 − 150 = 450; HorizontalScrollView
            // clamps values outside the scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // Nothing is drawn when there are no tabs or the position is past the last tab.
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Interpolates the bar between the edges of the current and next tab. A current tab at
        // 0–100, a next tab at 100–260 and offset 0.5 give a bar from 50 to 180; on the last tab
        // there is no next, so the bar stays put.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The bar runs along the strip's bottom edge and is indicatorHeight (2 dp) tall.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
