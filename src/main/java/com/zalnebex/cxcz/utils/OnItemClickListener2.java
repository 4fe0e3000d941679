/*
 * Callback for a click on a sub-item inside a list row, giving both indexes.
 */
package com.zalnebex.cxcz.utils;

import android.view.View;

/**
 * 列表项内子项点击：position 为列表项，position2 为其中的子项（如第几张图）
 */
public interface OnItemClickListener2 {
    void onItemClick(View view, int position, int position2);
}
