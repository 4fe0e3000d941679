// Stand-in for ViewPagerIndicator (shizhefei): the bar drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {
    enum Gravity { BOTTOM }

    /** Draws the bar for a tab spanning left..right, in a view of the given height. */
    void draw(Canvas canvas, int left, int right, int height);
}
