/*
 * Binds the view holder's fields to the views of one inflated list item and releases them again,
 * in the form ButterKnife.bind looks up for that holder class. The constructor finds each required
 * view id in the item layout and stores the view, cast to the field's type, in the holder. unbind
 * clears every one of those fields and the held target. The binding must exist before the holder's
 * fields are read, and unbind may run only once.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCircleCirclesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is kept only so unbind can clear them, and is set to
   * null once that happens.
   */
  private CxczCircleCirclesListAdapter.ViewHolder target;

  public CxczCircleCirclesListAdapter$ViewHolder_ViewBinding(
      CxczCircleCirclesListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails when the holder is created, not later as a null field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.rv_bigimg = Utils.findRequiredViewAsType(source, R.id.rv_bigimg, "field 'rv_bigimg'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_size = Utils.findRequiredViewAsType(source, R.id.tv_comment_size, "field 'tv_comment_size'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.iv_join = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'iv_join'", ImageView.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczCircleCirclesListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_content = null;
    target.rv_img = null;
    target.rv_bigimg = null;
    target.rl_video = null;
    target.iv_video = null;
    target.tv_time = null;
    target.tv_comment_size = null;
    target.tv_location = null;
    target.ll_title = null;
    target.ll_content = null;
    target.iv_join = null;
    target.tv_praise = null;
  }
}
