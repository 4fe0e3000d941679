// Stand-in for ViewPagerIndicator (shizhefei): gives a text tab its selected/unselected colour and size (sp).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    /**
     * Colour and size switch outright on selection. The library blends them by how far the page
     * has scrolled.
     */
    public void onTransition(View tab, boolean selected) {
        if (!(tab instanceof TextView)) return;
        TextView text = (TextView) tab;
        text.setTextColor(selected ? selectColor : unSelectColor);
        if (selectSize > 0) text.setTextSize(selected ? selectSize : unSelectSize);
    }
}
