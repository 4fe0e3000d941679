/*
 * Copies the single image view of an inflated grid cell into its holder's field by resource id,
 * failing at construction if the layout lacks it, and clears it once on unbind.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCircleNineGirdImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which makes any later unbind() throw.
   */
  private CxczCircleNineGirdImgAdapter.ViewHolder target;

  public CxczCircleNineGirdImgAdapter$ViewHolder_ViewBinding(
      CxczCircleNineGirdImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczCircleNineGirdImgAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
  }
}
