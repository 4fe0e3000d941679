/*
 * Resolves each view of one recommended-circle list row from the inflated item view and stores it
 * in the matching ViewHolder field, then clears those fields again in unbind. The constructor runs
 * when ButterKnife.bind is called from the ViewHolder constructor. unbind works once: after it the
 * fields are null, and a second call throws.
 */
package com.zalnebex.cxcz.circle.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCircleRecomListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private CxczCircleRecomListAdapter.ViewHolder target;

  public CxczCircleRecomListAdapter$ViewHolder_ViewBinding(CxczCircleRecomListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has another type, so renaming or retyping one of these views in the layout
    // breaks row creation at once instead of leaving a null field.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
    target.bt_join = Utils.findRequiredViewAsType(source, R.id.bt_join, "field 'bt_join'", Button.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    // view_bottom is looked up without a type check, so any View with this id is accepted.
    target.view_bottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
  }

  @Override
  public void unbind() {
    CxczCircleRecomListAdapter.ViewHolder target = this.target;
    // Because target is cleared just below, a second unbind reaches this check and throws instead
    // of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.iv_head = null;
    target.tv_name = null;
    target.tv_from = null;
    target.bt_join = null;
    target.iv_delete = null;
    target.tv_title = null;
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
    target.view_bottom = null;
  }
}
