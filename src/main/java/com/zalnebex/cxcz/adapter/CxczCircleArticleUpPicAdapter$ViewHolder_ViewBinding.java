/*
 * Binds the five views of an upload-media cell holder by id: the media preview, the placeholder
 * image, the delete icon, the frame layout and the play marker. Each lookup throws if the id is
 * missing or has the wrong type. Unbind clears every field, and it throws on a second call because
 * target is then null.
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

public class CxczCircleArticleUpPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCircleArticleUpPicAdapter.ViewHolder target;

  @UiThread
  public CxczCircleArticleUpPicAdapter$ViewHolder_ViewBinding(
      CxczCircleArticleUpPicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAddPic = Utils.findRequiredViewAsType(source, R.id.add_pic, "field 'mAddPic'", ImageView.class);
    target.mDefaultPic = Utils.findRequiredViewAsType(source, R.id.default_pic, "field 'mDefaultPic'", ImageView.class);
    target.mDeletePic = Utils.findRequiredViewAsType(source, R.id.delete_pic, "field 'mDeletePic'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    target.iv_play_flag = Utils.findRequiredViewAsType(source, R.id.iv_play_flag, "field 'iv_play_flag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCircleArticleUpPicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the check above rejects any later unbind.
    this.target = null;

    target.mAddPic = null;
    target.mDefaultPic = null;
    target.mDeletePic = null;
    target.layout = null;
    target.iv_play_flag = null;
  }
}
