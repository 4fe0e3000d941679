/*
 * Finds each view of CxczCircleArticleDetailItemActivity by id under a root view and assigns it to
 * the matching activity field; unbind sets those fields back to null. Every lookup uses Butter
 * Knife's findRequiredViewAsType, which throws an error naming the field if the id is absent or
 * the view has another type, so the layout must contain all of these views. No click listeners are
 * attached in this binding.
 */
package com.zalnebex.cxcz.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.CircleImageView;

public class CxczCircleArticleDetailItemActivity_ViewBinding implements Unbinder {
  private CxczCircleArticleDetailItemActivity target;

  /**
   * Uses the activity window's decor view as the root, so the content view must already be set
   * when this runs.
   */
  @UiThread
  public CxczCircleArticleDetailItemActivity_ViewBinding(CxczCircleArticleDetailItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczCircleArticleDetailItemActivity_ViewBinding(CxczCircleArticleDetailItemActivity target,
      View source) {
    this.target = target;

    // The quoted text is used only in the error message and names the target field.
    target.nestedDcrollView = Utils.findRequiredViewAsType(source, R.id.nestedDcrollView, "field 'nestedDcrollView'", NestedScrollView.class);
    target.iv_publish_head = Utils.findRequiredViewAsType(source, R.id.iv_publish_head, "field 'iv_publish_head'", CircleImageView.class);
    target.tv_publish_name = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tv_publish_name'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    // rv_bigimg is bound as an ImageView, unlike rv_img, which is a RecyclerView.
    target.rv_bigimg = Utils.findRequiredViewAsType(source, R.id.rv_bigimg, "field 'rv_bigimg'", ImageView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_rv_empty = Utils.findRequiredViewAsType(source, R.id.iv_rv_empty, "field 'iv_rv_empty'", ImageView.class);
    // The field name differs from its id, tv_look_news_details; the quoted text gives the field
    // name used in the error.
    target.mTvLookNewsDetails = Utils.findRequiredViewAsType(source, R.id.tv_look_news_details, "field 'mTvLookNewsDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Sets all thirteen bound fields to null; calling unbind again throws IllegalStateException
    // because target has already been cleared.
    CxczCircleArticleDetailItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedDcrollView = null;
    target.iv_publish_head = null;
    target.tv_publish_name = null;
    target.tv_publish_time = null;
    target.tv_location = null;
    target.tv_content = null;
    target.rv_img = null;
    target.rv_bigimg = null;
    target.rl_video = null;
    target.iv_video = null;
    target.recycler_view = null;
    target.iv_rv_empty = null;
    target.mTvLookNewsDetails = null;
  }
}
