/*
 * Finds the add, default, delete, frame and play-flag views of one upload cell by id and stores
 * them in CxczServiceUpPicAdapter.ViewHolder. unbind nulls them again, so the holder drops its
 * view references.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczServiceUpPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczServiceUpPicAdapter.ViewHolder target;

  @UiThread
  public CxczServiceUpPicAdapter$ViewHolder_ViewBinding(CxczServiceUpPicAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the cell layout or
    // the view has another type.
    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDefaultPic = Utils.findRequiredViewAsType(source, R.id.default_pic, "field 'mDefaultPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.iv_play_flag = Utils.findRequiredViewAsType(source, R.id.iv_play_flag, "field 'iv_play_flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczServiceUpPicAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddPic = null;
    target.mDefaultPic = null;
    target.mDeletePic = null;
    target.layout = null;
    target.iv_play_flag = null;
  }
}
