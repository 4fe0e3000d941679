/*
 * Binds and releases the one image view of a comment-image row holder. The constructor finds the
 * required ImageView in the row view and stores it on the holder, and unbind clears it.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCommentsImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCommentsImgAdapter.ViewHolder target;

  public CxczCommentsImgAdapter$ViewHolder_ViewBinding(CxczCommentsImgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCommentsImg = Utils.findRequiredViewAsType(source, R.id.iv_comments_img, "field 'ivCommentsImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczCommentsImgAdapter.ViewHolder target = this.target;
    // Because the first unbind sets target to null, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommentsImg = null;
  }
}
