/*
 * Defines how an auto-wrapping container fills itself. Subclasses report a count, build one view
 * per position and bind data into it, and the base class keeps the optional backing list.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * 自动换行的适配器
 */
public abstract class CxczAutoWrapAdapter<T> {
    protected List<T> datas;

    public CxczAutoWrapAdapter(List<T> datas) {
        this.datas = datas;
    }

    public CxczAutoWrapAdapter() {
    }

    public abstract int getItemCount();

    public abstract void onBindView(View view, int position);

    public abstract View createView(Context mContext, int position);

    /**
     * This returns null when no list has been supplied, as after the no-argument constructor. A
     * position out of range still throws from the list itself.
     */
    public T getItem(int position) {
        if (datas != null) {
            return datas.get(position);
        }
        return null;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
