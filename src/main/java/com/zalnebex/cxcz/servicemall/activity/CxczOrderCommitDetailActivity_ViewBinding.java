/*
 * Connects the order commit activity's fields to views in its layout and routes clicks on the
 * eat-method row, the back button and the pay button to the activity's onClick. Each view is
 * looked up by id under a source view, by default the window's decor view, and a missing view or
 * one of the wrong type makes the lookup throw. Click listeners are DebouncingOnClickListener
 * instances, which ignore rapid repeat clicks. unbind clears the fields and detaches the
 * listeners, and it may be called only once.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderCommitDetailActivity_ViewBinding implements Unbinder {
  private CxczOrderCommitDetailActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach them.
   */
  private View llEatMethodView;

  private View ivBackView;

  private View btPayView;

  @UiThread
  public CxczOrderCommitDetailActivity_ViewBinding(CxczOrderCommitDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderCommitDetailActivity_ViewBinding(final CxczOrderCommitDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_eat_address = Utils.findRequiredViewAsType(source, R.id.tv_eat_address, "field 'tv_eat_address'", TextView.class);
    target.ll_eat_time = Utils.findRequiredViewAsType(source, R.id.ll_eat_time, "field 'll_eat_time'", LinearLayout.class);
    target.tv_eat_time = Utils.findRequiredViewAsType(source, R.id.tv_eat_time, "field 'tv_eat_time'", TextView.class);
    target.et_remind = Utils.findRequiredViewAsType(source, R.id.et_remind, "field 'et_remind'", EditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // ll_eat_method is both a field and a click source, so it is found once, cast for the field
    // and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_eat_method, "field 'll_eat_method' and method 'onClick'");
    target.ll_eat_method = Utils.castView(view, R.id.ll_eat_method, "field 'll_eat_method'", LinearLayout.class);
    llEatMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back and bt_pay are not fields; they are looked up only to attach listeners, and all
    // three listeners call the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_pay, "method 'onClick'");
    btPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczOrderCommitDetailActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.recycler_view = null;
    target.tv_eat_address = null;
    target.ll_eat_time = null;
    target.tv_eat_time = null;
    target.et_remind = null;
    target.tv_money = null;
    target.rootView = null;
    target.ll_eat_method = null;

    // Removing the listeners drops the references the views hold to target through the anonymous
    // listener classes.
    llEatMethodView.setOnClickListener(null);
    llEatMethodView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btPayView.setOnClickListener(null);
    btPayView = null;
  }
}
