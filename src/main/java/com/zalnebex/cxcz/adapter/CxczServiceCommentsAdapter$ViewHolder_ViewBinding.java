/*
 * Binds the views of one comment row into CxczServiceCommentsAdapter.ViewHolder, and unbinds them
 * later. ButterKnife.bind in the holder's constructor creates this object. The constructor finds
 * each child by id in the row view and writes it into the holder's field of the same name. unbind
 * sets those fields back to null, so the holder stops referencing the views.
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

/**
 * Describe: View绑定
 */
public class CxczServiceCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CxczServiceCommentsAdapter.ViewHolder target;

  @UiThread
  public CxczServiceCommentsAdapter$ViewHolder_ViewBinding(
          CxczServiceCommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from the row layout or the
    // view has another type. Every one of these ids must therefore exist in
    // cxcz_adapter_service_comments.
    target.ivHeardComments =
        Utils.findRequiredViewAsType(source, R.id.iv_heard_comments, "field 'ivHeardComments'", ImageView.class);
    target.tvNameComments =
        Utils.findRequiredViewAsType(source, R.id.tv_name_comments, "field 'tvNameComments'", TextView.class);
    target.tvTimeComments =
        Utils.findRequiredViewAsType(source, R.id.tv_time_comments, "field 'tvTimeComments'", TextView.class);
    target.tvContentComments =
        Utils.findRequiredViewAsType(source, R.id.tv_content_comments, "field 'tvContentComments'", TextView.class);
    target.rvImgComments =
            Utils.findRequiredViewAsType(source, R.id.rv_img_comments, "field 'rvImgComments'", RecyclerView.class);
    target.ivVideoComments =
        Utils.findRequiredViewAsType(source, R.id.iv_video_comments, "field 'ivVideoComments'", ImageView.class);
    target.rlComments =
            Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.tv_zan =
            Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczServiceCommentsAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      target.ivHeardComments = null;
      target.tvNameComments = null;
      target.tvTimeComments = null;
      target.tvContentComments = null;
      target.rvImgComments=null;
      target.ivVideoComments = null;
      target.rlComments = null;
      target.tv_zan = null;
  }
}
