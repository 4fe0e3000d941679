/*
 * Pager tab title that keeps the parent's colour transition and also changes text size with
 * selection. The text is aligned to the bottom so that larger and smaller titles line up along
 * their lower edge.
 */
package com.zalnebex.cxcz.magicindicator;

import android.content.Context;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ColorTransSizePagerTitleView extends ColorTransitionPagerTitleView {

    public ColorTransSizePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
    }

    /**
     * TextView.setTextSize with a single argument uses sp units, so this is 24sp when selected and
     * 18sp otherwise.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(24);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(18);
    }
}
