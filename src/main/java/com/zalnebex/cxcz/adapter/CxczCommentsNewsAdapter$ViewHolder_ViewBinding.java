/*
 * Binds the seven views of a comment row holder and releases them. Each one is looked up by id in
 * the row view and checked against the expected widget type. Unbind clears all seven fields and
 * can run only once.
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

public class CxczCommentsNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCommentsNewsAdapter.ViewHolder target;

  public CxczCommentsNewsAdapter$ViewHolder_ViewBinding(CxczCommentsNewsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The field
    // name string is used only in that error message.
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
    CxczCommentsNewsAdapter.ViewHolder target = this.target;
    // After a first unbind the target is null, so any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeardComments = null;
    target.tvNameComments = null;
    target.tvTimeComments = null;
    target.tvContentComments = null;
    target.rvImgComments = null;
    target.ivVideoComments = null;
    target.rlComments = null;
  }
}
