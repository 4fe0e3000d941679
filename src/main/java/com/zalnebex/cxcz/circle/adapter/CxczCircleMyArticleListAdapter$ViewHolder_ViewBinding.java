/*
 * Copies the widgets of one inflated post row into the fields of the list adapter's view holder,
 * and clears those fields again. The constructor looks each view up by resource id through the
 * library's required-view helpers, so an item layout that lacks an id makes binding fail at
 * construction rather than leaving a null field. unbind() nulls the same sixteen fields and may be
 * called only once per binding.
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

public class CxczCircleMyArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it is set to null by unbind(), which marks this binding as
   * spent.
   */
  private CxczCircleMyArticleListAdapter.ViewHolder target;

  /**
   * Runs once per holder, with source being the inflated row, so all lookups happen before the
   * adapter first binds data.
   */
  public CxczCircleMyArticleListAdapter$ViewHolder_ViewBinding(
      CxczCircleMyArticleListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    // rv_bigimg is looked up as an ImageView, not a RecyclerView, and the holder declares it the
    // same way.
    target.rv_bigimg = Utils.findRequiredViewAsType(source, R.id.rv_bigimg, "field 'rv_bigimg'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_comment_size = Utils.findRequiredViewAsType(source, R.id.tv_comment_size, "field 'tv_comment_size'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    // Only a plain View is needed here, so the helper without a type cast is used.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind() {
    CxczCircleMyArticleListAdapter.ViewHolder target = this.target;
    // A second unbind() finds the field already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call fails at the check
    // above.
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.iv_delete = null;
    target.tv_content = null;
    target.rv_img = null;
    target.rl_video = null;
    target.iv_video = null;
    target.rv_bigimg = null;
    target.tv_time = null;
    target.tv_comment_size = null;
    target.tv_location = null;
    target.ll_title = null;
    target.ll_content = null;
    target.tv_praise = null;
    target.tv_share = null;
    target.view_bottom = null;
  }
}
