/*
 * Binds the seven comment-row views of the details comment list to its holder's fields by id, and
 * clears them on unbind. It uses the same view ids as the other comments binding. Construction
 * must come before unbind, and unbind works only once.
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

public class CxczHDDetailsCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczHDDetailsCommentsAdapter.ViewHolder target;

  @UiThread
  public CxczHDDetailsCommentsAdapter$ViewHolder_ViewBinding(
      CxczHDDetailsCommentsAdapter.ViewHolder target, View source) {
    // Remembered so that unbind clears this same holder.
    this.target = target;

    // Throws with the quoted field name if the view is missing or of another type, so a layout
    // without any of these ids fails as soon as a row is created.
    target.ivHeardComments = Utils.findRequiredViewAsType(source, R.id.iv_heard_comments, "field 'ivHeardComments'", ImageView.class);
    target.tvNameComments = Utils.findRequiredViewAsType(source, R.id.tv_name_comments, "field 'tvNameComments'", TextView.class);
    target.tvTimeComments = Utils.findRequiredViewAsType(source, R.id.tv_time_comments, "field 'tvTimeComments'", TextView.class);
    target.tvContentComments = Utils.findRequiredViewAsType(source, R.id.tv_content_comments, "field 'tvContentComments'", TextView.class);
    // The RecyclerView found here later holds the nested image grid.
    target.rvImgComments = Utils.findRequiredViewAsType(source, R.id.rv_img_comments, "field 'rvImgComments'", RecyclerView.class);
    target.ivVideoComments = Utils.findRequiredViewAsType(source, R.id.iv_video_comments, "field 'ivVideoComments'", ImageView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczHDDetailsCommentsAdapter.ViewHolder target = this.target;
    // Prevents clearing twice, because target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the holder's references to the row's views.
    target.ivHeardComments = null;
    target.tvNameComments = null;
    target.tvTimeComments = null;
    target.tvContentComments = null;
    target.rvImgComments = null;
    target.ivVideoComments = null;
    target.rlComments = null;
  }
}
