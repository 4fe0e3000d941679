/*
 * A ViewPager that advances one page every four seconds while auto-slide is on, wrapping from the
 * last page back to the first. A single self-reposting Runnable drives it, and every entry point
 * removes pending copies first, so at most one is queued.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager：开启轮播后每隔一段时间翻到下一页，onPause停止，onResume继续
 */
public class CustomViewpager extends ViewPager {
    /**
     * Delay between page changes, in milliseconds.
     */
    private static final long SLIDE_INTERVAL = 4000;
    private boolean autoSlide;

    private final Runnable slideTask = new Runnable() {
        @Override
        public void run() {
            // Skips the page change when there is no adapter or only one page, but still
            // reschedules, so sliding starts once pages exist. With 3 pages, page 2 goes to (2 +
            // 1) % 3 = 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, SLIDE_INTERVAL);
        }
    };

    public CustomViewpager(Context context) {
        super(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
        if (autoSlide) {
            onResume();
        } else {
            onPause();
        }
    }

    public void onResume() {
        // Removing before posting keeps a second task from being queued when onResume is called
        // twice.
        removeCallbacks(slideTask);
        if (autoSlide) {
            postDelayed(slideTask, SLIDE_INTERVAL);
        }
    }

    /**
     * Stops the loop but leaves autoSlide set, so a later onResume restarts it.
     */
    public void onPause() {
        removeCallbacks(slideTask);
    }
}
