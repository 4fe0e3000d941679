/*
 * Connects the seven row views of CxczTollCommentsAdapter.ViewHolder to their ids in an inflated
 * comment row and releases them in unbind. Each lookup both finds and casts the view, and throws
 * with the field named if the id is missing or the type differs. unbind clears every field it set
 * and throws if it is called again.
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

public class CxczTollCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczTollCommentsAdapter.ViewHolder target;

  public CxczTollCommentsAdapter$ViewHolder_ViewBinding(CxczTollCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These lookups assume cxcz_adapter_comments contains all seven ids, including the media views
    // that the adapter may keep hidden.
    target.ivHeardComments = Utils.findRequiredViewAsType(source, R.id.iv_heard_comments, "field 'ivHeardComments'", ImageView.class);
    target.tvNameComments = Utils.findRequiredViewAsType(source, R.id.tv_name_comments, "field 'tvNameComments'", TextView.class);
    target.tvTimeComments = Utils.findRequiredViewAsType(source, R.id.tv_time_comments, "field 'tvTimeComments'", TextView.class);
    target.tvContentComments = Utils.findRequiredViewAsType(source, R.id.tv_content_comments, "field 'tvContentComments'", TextView.class);
    target.rvImgComments = Utils.findRequiredViewAsType(source, R.id.rv_img_comments, "field 'rvImgComments'", RecyclerView.class);
    target.ivVideoComments = Utils.findRequiredViewAsType(source, R.id.iv_video_comments, "field 'ivVideoComments'", ImageView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CxczTollCommentsAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so this check makes any repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row views held by the holder.
    target.ivHeardComments = null;
    target.tvNameComments = null;
    target.tvTimeComments = null;
    target.tvContentComments = null;
    target.rvImgComments = null;
    target.ivVideoComments = null;
    target.rlComments = null;
  }
}
