/*
 * Fills the wrapping layout with tag views produced by a CxczAutoWrapAdapter; setAdapter removes
 * all existing children first, so each call replaces the tags instead of appending to them.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zalnebex.cxcz.adapter.CxczAutoWrapAdapter;

/**
 * 自动换行的标签View，标签由CxczAutoWrapAdapter生成
 */
public class AutoWrapTabView extends WarpLinearLayout {

    public AutoWrapTabView(Context context) {
        super(context);
    }

    public AutoWrapTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CxczAutoWrapAdapter<?> adapter) {
        removeAllViews();
        // Each view is created and bound before it is added, one per adapter item in index order;
        // a count of zero leaves the layout empty.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.createView(getContext(), i);
            adapter.onBindView(view, i);
            addView(view);
        }
    }
}
