/*
 * Binds the adapter's view holder fields to views inside an inflated item row, and later releases
 * them. The constructor resolves each of the five views by id and type from the row, and unbind
 * clears those fields. Unbind may run only once per binding, because the first call drops the
 * target reference and a second call throws.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class OrderUpPicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderUpPicAdapter.ViewHolder target;

    @UiThread
    public OrderUpPicAdapter$ViewHolder_ViewBinding(OrderUpPicAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row has no view with that id or the view is of another type,
        // so the item layout must contain all five ids.
        target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
        target.mDefaultPic = Utils.findRequiredViewAsType(source, R.id.default_pic, "field 'mDefaultPic'", ImageView.class);
        target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
        target.iv_play_flag = Utils.findRequiredViewAsType(source, R.id.iv_play_flag, "field 'iv_play_flag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderUpPicAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddPic = null;
        target.mDefaultPic = null;
        target.mDeletePic = null;
        target.layout = null;
        target.iv_play_flag = null;
    }
}
