/*
 * Binds views and clicks for CxczAllHighRoadDetailActivity. The constructor looks up each required
 * view by id and stores it in the activity's fields. Five views, namely both tabs, the follow
 * icon, the back button and the condition button, get a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing the fields and listeners.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.WarpLinearLayout;

public class CxczAllHighRoadDetailActivity_ViewBinding implements Unbinder {
  private CxczAllHighRoadDetailActivity target;

  private View favTabBt1View;

  private View favTabBt2View;

  private View ivFocusView;

  private View ivBackView;

  private View tvRoadConditionView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public CxczAllHighRoadDetailActivity_ViewBinding(CxczAllHighRoadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczAllHighRoadDetailActivity_ViewBinding(final CxczAllHighRoadDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing from the layout, with the quoted text
    // naming the field in the error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_code_road = Utils.findRequiredViewAsType(source, R.id.tv_code_road, "field 'tv_code_road'", TextView.class);
    target.tv_title_road = Utils.findRequiredViewAsType(source, R.id.tv_title_road, "field 'tv_title_road'", TextView.class);
    // The tab views serve as both the tv_up and tv_down text fields and the tab buttons. onClick
    // finds them by identity in tabTvs.
    view = Utils.findRequiredView(source, R.id.fav_tab_bt_1, "field 'tv_up' and method 'onClick'");
    target.tv_up = Utils.castView(view, R.id.fav_tab_bt_1, "field 'tv_up'", TextView.class);
    favTabBt1View = view;
    // The debouncing wrapper from ButterKnife drops clicks that arrive in quick succession, so a
    // double tap on the follow icon starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_tab_bt_2, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(view, R.id.fav_tab_bt_2, "field 'tv_down'", TextView.class);
    favTabBt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.warpLinearLayout = Utils.findRequiredViewAsType(source, R.id.warpLinearLayout, "field 'warpLinearLayout'", WarpLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_focus, "field 'iv_focus' and method 'onClick'");
    target.iv_focus = Utils.castView(view, R.id.iv_focus, "field 'iv_focus'", ImageView.class);
    ivFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and condition buttons only get click handlers and are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_road_condition, "method 'onClick'");
    tvRoadConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczAllHighRoadDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_code_road = null;
    target.tv_title_road = null;
    target.tv_up = null;
    target.tv_down = null;
    target.warpLinearLayout = null;
    target.iv_focus = null;

    // Removing the listeners drops their captured reference to the activity along with the stored
    // views.
    favTabBt1View.setOnClickListener(null);
    favTabBt1View = null;
    favTabBt2View.setOnClickListener(null);
    favTabBt2View = null;
    ivFocusView.setOnClickListener(null);
    ivFocusView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRoadConditionView.setOnClickListener(null);
    tvRoadConditionView = null;
  }
}
