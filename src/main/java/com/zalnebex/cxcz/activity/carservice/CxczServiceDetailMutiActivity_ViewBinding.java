/*
 * Connects CxczServiceDetailMutiActivity to its layout. Sixteen views are found by id under a root
 * view and stored in activity fields, and clicks on seven views are routed to the activity's
 * single onclick(View), which must tell them apart by the view it receives. Two of the seven, the
 * back button and the share icon, get a listener but no field. References to the seven clicked
 * views are kept here so that unbind can detach their listeners as well as null the fields.
 * Calling unbind twice throws.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.layout.LayoutServiceAskAns;
import com.zalnebex.cxcz.layout.LayoutServiceDetailHeader;
import com.zalnebex.cxcz.view.AutoWrapTabView;

public class CxczServiceDetailMutiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CxczServiceDetailMutiActivity target;

  /**
   * These seven references exist only so unbind can remove the click listeners; the activity has
   * no field for the last two.
   */
  private View llEditCommentsView;

  private View ivRvEmptyView;

  private View ivFocusView;

  private View ivTopView;

  private View tvDetailView;

  private View baseCxczActivityBackView;

  private View ivShareView;

  @UiThread
  public CxczServiceDetailMutiActivity_ViewBinding(CxczServiceDetailMutiActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczServiceDetailMutiActivity_ViewBinding(final CxczServiceDetailMutiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the AsType variants also check the view's
    // class.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.base_cxcz_activity_title = Utils.findRequiredViewAsType(source, R.id.base_cxcz_activity_title, "field 'base_cxcz_activity_title'", RelativeLayout.class);
    target.ll_tag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'll_tag'", LinearLayout.class);
    target.ask_ans = Utils.findRequiredViewAsType(source, R.id.ask_ans, "field 'ask_ans'", LayoutServiceAskAns.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LayoutServiceDetailHeader.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_commnet_title = Utils.findRequiredViewAsType(source, R.id.tv_commnet_title, "field 'tv_commnet_title'", TextView.class);
    // A view with both a field and a click method is fetched once, cast into its field with a
    // typed error message, remembered for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_edit_comments, "field 'll_edit_comments' and method 'onclick'");
    target.ll_edit_comments = Utils.castView(view, R.id.ll_edit_comments, "field 'll_edit_comments'", LinearLayout.class);
    llEditCommentsView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after each
    // accepted click, so a fast double tap calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.iv_member_img = Utils.findRequiredViewAsType(source, R.id.iv_member_img, "field 'iv_member_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_rv_empty, "field 'iv_rv_empty' and method 'onclick'");
    target.iv_rv_empty = Utils.castView(view, R.id.iv_rv_empty, "field 'iv_rv_empty'", ImageView.class);
    ivRvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.autoWrapView = Utils.findRequiredViewAsType(source, R.id.autoWrapView, "field 'autoWrapView'", AutoWrapTabView.class);
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'iv_focus' and method 'onclick'");
    target.iv_focus = Utils.castView(view, R.id.iv_focus, "field 'iv_focus'", ImageView.class);
    ivFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_load_nomore = Utils.findRequiredViewAsType(source, R.id.tv_load_nomore, "field 'tv_load_nomore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onclick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onclick'");
    target.tv_detail = Utils.castView(view, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The back and share views are only needed for click handling, so nothing is stored in the
    // activity for them.
    view = Utils.findRequiredView(source, R.id.base_cxcz_activity_back, "method 'onclick'");
    baseCxczActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onclick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczServiceDetailMutiActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity must not use these views through its fields.
    target.view_status = null;
    target.base_cxcz_activity_title = null;
    target.ll_tag = null;
    target.ask_ans = null;
    target.header = null;
    target.recycler_view = null;
    target.nestedScrollView = null;
    target.tv_commnet_title = null;
    target.ll_edit_comments = null;
    target.iv_member_img = null;
    target.iv_rv_empty = null;
    target.autoWrapView = null;
    target.iv_focus = null;
    target.tv_load_nomore = null;
    target.iv_top = null;
    target.tv_detail = null;

    // Removing each listener drops its captured reference to target; the saved view is then
    // released as well.
    llEditCommentsView.setOnClickListener(null);
    llEditCommentsView = null;
    ivRvEmptyView.setOnClickListener(null);
    ivRvEmptyView = null;
    ivFocusView.setOnClickListener(null);
    ivFocusView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    baseCxczActivityBackView.setOnClickListener(null);
    baseCxczActivityBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
