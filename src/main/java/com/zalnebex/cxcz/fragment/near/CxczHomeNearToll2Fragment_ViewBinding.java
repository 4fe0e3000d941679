/*
 * Binds the fragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.zalnebex.cxcz.fragment.near;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHomeNearToll2Fragment_ViewBinding implements Unbinder {
  private CxczHomeNearToll2Fragment target;

  public CxczHomeNearToll2Fragment_ViewBinding(CxczHomeNearToll2Fragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // The empty-state field is bound to the view with id tv_empty.
    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_null_toll'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CxczHomeNearToll2Fragment target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_null_toll = null;
    target.progressbar = null;
  }
}
