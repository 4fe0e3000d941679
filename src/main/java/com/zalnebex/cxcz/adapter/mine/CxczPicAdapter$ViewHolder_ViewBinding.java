/*
 * Binds the one image view of a CxczPicAdapter row to itemIvPic by id, throwing if it is absent or
 * not an ImageView; unbind nulls it, and a second unbind throws.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczPicAdapter.ViewHolder target;

  public CxczPicAdapter$ViewHolder_ViewBinding(CxczPicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemIvPic = Utils.findRequiredViewAsType(source, R.id.cxcz_item_iv_pic, "field 'itemIvPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIvPic = null;
  }
}
