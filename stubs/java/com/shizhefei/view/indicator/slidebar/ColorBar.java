// Stand-in for ViewPagerIndicator (shizhefei): a solid colour bar at the bottom of the tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar implements ScrollBar {
    private final Paint paint = new Paint();
    private final int height;
    private int width;

    /**
     * The gravity is ignored and the bar is always drawn at the bottom, whereas the library places
     * it by gravity.
     */
    public ColorBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
    }

    /** Bar width in px; 0 (the default) spans the whole tab. */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, int left, int right, int viewHeight) {
        int w = width > 0 ? Math.min(width, right - left) : right - left;
        int start = (left + right - w) / 2;
        canvas.drawRect(start, viewHeight - height, start + w, viewHeight, paint);
    }
}
