/*
 * Connects the eight row views of CxczSuperMarketCommentsAdapter.ViewHolder to their ids in an
 * inflated comment row and later releases them. The constructor looks up each view in the source
 * view and casts it. If an id is missing or the view has the wrong type, it throws an exception
 * that names the field. unbind clears the same fields and can succeed only once per binding.
 */
package com.zalnebex.cxcz.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSuperMarketCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczSuperMarketCommentsAdapter.ViewHolder target;

  public CxczSuperMarketCommentsAdapter$ViewHolder_ViewBinding(
      CxczSuperMarketCommentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The holder's fields must be non-private so that they can be assigned from this class.
    target.ivHeardComments = Utils.findRequiredViewAsType(source, R.id.iv_heard_comments, "field 'ivHeardComments'", ImageView.class);
    target.tvNameComments = Utils.findRequiredViewAsType(source, R.id.tv_name_comments, "field 'tvNameComments'", TextView.class);
    target.tvTimeComments = Utils.findRequiredViewAsType(source, R.id.tv_time_comments, "field 'tvTimeComments'", TextView.class);
    target.tvContentComments = Utils.findRequiredViewAsType(source, R.id.tv_content_comments, "field 'tvContentComments'", TextView.class);
    target.rvImgComments = Utils.findRequiredViewAsType(source, R.id.rv_img_comments, "field 'rvImgComments'", RecyclerView.class);
    target.ivVideoComments = Utils.findRequiredViewAsType(source, R.id.iv_video_comments, "field 'ivVideoComments'", ImageView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczSuperMarketCommentsAdapter.ViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row views.
    target.ivHeardComments = null;
    target.tvNameComments = null;
    target.tvTimeComments = null;
    target.tvContentComments = null;
    target.rvImgComments = null;
    target.ivVideoComments = null;
    target.rlComments = null;
    target.tv_zan = null;
  }
}
