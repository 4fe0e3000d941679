/*
 * Connects the fragment's three view fields to views found by id under the source view, and sets
 * them back to null on unbind. Each lookup is required and type-checked, so a missing id or a view
 * of another type fails at bind time.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCircleAllCirclesFragment_ViewBinding implements Unbinder {
  private CxczCircleAllCirclesFragment target;

  public CxczCircleAllCirclesFragment_ViewBinding(CxczCircleAllCirclesFragment target, View source) {
    this.target = target;

    target.rl_unjoin_title = Utils.findRequiredViewAsType(source, R.id.rl_unjoin_title, "field 'rl_unjoin_title'", RelativeLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.recycler_view_unselect = Utils.findRequiredViewAsType(source, R.id.recycler_view_unselect, "field 'recycler_view_unselect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CxczCircleAllCirclesFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_unjoin_title = null;
    target.recycler_view = null;
    target.recycler_view_unselect = null;
  }
}
