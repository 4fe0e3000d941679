/*
 * Fills the adapter's ViewHolder fields from an inflated row and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind sets every one of
 * those fields back to null. The holder is kept only so unbind can reach it, and unbind may run
 * once; a second call throws.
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

public class CxczCircleRecomListAngelCornerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CxczCircleRecomListAngelCornerAdapter.ViewHolder target;

  public CxczCircleRecomListAngelCornerAdapter$ViewHolder_ViewBinding(CxczCircleRecomListAngelCornerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from source or the view has another type,
    // findRequiredViewAsType throws, and the quoted field name tells which binding failed.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    // Looked up as an ImageView to match the holder's field type, whatever its prefix suggests.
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
    // Copying to a local before clearing the field lets the lines below still reach the holder
    // after this binding has let go of it.
    CxczCircleRecomListAngelCornerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the row's views reachable through
    // these fields.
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
