/*
 * Binds CxczCircleAllCirclesActivity's grid and submit button from the window's decor view and
 * sends clicks on that button to the activity's onClick. unbind clears those fields and the click
 * listener.
 */
package com.zalnebex.cxcz.circle.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCircleAllCirclesActivity_ViewBinding implements Unbinder {
  private CxczCircleAllCirclesActivity target;

  /**
   * Keeps the bound button so unbind can remove its click listener.
   */
  private View view7f090047;

  @UiThread
  public CxczCircleAllCirclesActivity_ViewBinding(CxczCircleAllCirclesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczCircleAllCirclesActivity_ViewBinding(final CxczCircleAllCirclesActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has a different type; the quoted text names the field in that error.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
    view7f090047 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so fast repeated
    // taps do not start a second submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCircleAllCirclesActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.bt_commit = null;

    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}
