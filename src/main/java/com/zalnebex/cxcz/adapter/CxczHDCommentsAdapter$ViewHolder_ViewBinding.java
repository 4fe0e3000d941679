/*
 * Attaches the seven views of a comment row to its holder's fields by id, and clears them on
 * unbind. The views are the avatar, name, time and text, a nested image grid, and a video cover
 * inside a clickable container. The binding must be constructed before unbind, and unbind can be
 * called only once.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHDCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczHDCommentsAdapter.ViewHolder target;

  @UiThread
  public CxczHDCommentsAdapter$ViewHolder_ViewBinding(CxczHDCommentsAdapter.ViewHolder target,
      View source) {
    // Held so that unbind clears this same holder.
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so every one of these ids must exist in the comments layout.
    target.ivHeardComments = Utils.findRequiredViewAsType(source, R.id.iv_heard_comments, "field 'ivHeardComments'", ImageView.class);
    target.tvNameComments = Utils.findRequiredViewAsType(source, R.id.tv_name_comments, "field 'tvNameComments'", TextView.class);
    target.tvTimeComments = Utils.findRequiredViewAsType(source, R.id.tv_time_comments, "field 'tvTimeComments'", TextView.class);
    target.tvContentComments = Utils.findRequiredViewAsType(source, R.id.tv_content_comments, "field 'tvContentComments'", TextView.class);
    // A RecyclerView is needed because the adapter places a nested image adapter in it.
    target.rvImgComments = Utils.findRequiredViewAsType(source, R.id.rv_img_comments, "field 'rvImgComments'", RecyclerView.class);
    target.ivVideoComments = Utils.findRequiredViewAsType(source, R.id.iv_video_comments, "field 'ivVideoComments'", ImageView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczHDCommentsAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.ivHeardComments = null;
    target.tvNameComments = null;
    target.tvTimeComments = null;
    target.tvContentComments = null;
    target.rvImgComments = null;
    target.ivVideoComments = null;
    target.rlComments = null;
  }
}
