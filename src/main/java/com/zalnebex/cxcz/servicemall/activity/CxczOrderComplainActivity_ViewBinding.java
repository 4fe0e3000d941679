/*
 * Connects CxczOrderComplainActivity's view fields to the views with matching IDs, failing with
 * the field name if one is missing. It also sends clicks on the finish button to the activity's
 * onClick. unbind clears those fields and the click listener.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderComplainActivity_ViewBinding implements Unbinder {
  private CxczOrderComplainActivity target;

  private View btFinishView;

  @UiThread
  public CxczOrderComplainActivity_ViewBinding(CxczOrderComplainActivity target) {
    // Uses the window's decor view as the root for all ID lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczOrderComplainActivity_ViewBinding(final CxczOrderComplainActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rvEditComments = Utils.findRequiredViewAsType(source, R.id.rv_edit_comments, "field 'rvEditComments'", RecyclerView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    btFinishView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap on submit reaches onClick once.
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
    CxczOrderComplainActivity target = this.target;
    // Guards against a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_money = null;
    target.rootView = null;
    target.recycler_view = null;
    target.rvEditComments = null;
    target.ll_content = null;
    target.et_describe = null;
    target.spinner = null;

    // Detaches the listener so the button stops holding a reference to the activity.
    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
