/*
 * Finds the single image view of a shop comment picture cell by id and stores it in
 * CxczShopCommentsImgAdapter.ViewHolder. unbind nulls it, and it throws if called a second time.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczShopCommentsImgAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CxczShopCommentsImgAdapter.ViewHolder target;

    @UiThread
    public CxczShopCommentsImgAdapter$ViewHolder_ViewBinding(CxczShopCommentsImgAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming 'ivCommentsImg', if the cell layout lacks this id or the view is not an
        // ImageView.
        target.ivCommentsImg =
                Utils.findRequiredViewAsType(source, R.id.iv_comments_img, "field 'ivCommentsImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CxczShopCommentsImgAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivCommentsImg = null;
    }
}
