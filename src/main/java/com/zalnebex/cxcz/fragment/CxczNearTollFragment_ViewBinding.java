/*
 * Binds the progress bar, the station RecyclerView and the refresh layout onto the toll fragment's
 * fields by id. findRequiredViewAsType fails when a view is missing or mistyped. unbind clears
 * them.
 */
package com.zalnebex.cxcz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczNearTollFragment_ViewBinding implements Unbinder {
  private CxczNearTollFragment target;

  public CxczNearTollFragment_ViewBinding(CxczNearTollFragment target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczNearTollFragment target = this.target;
    // unbind works only once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
    target.rvToll = null;
    target.refreshToll = null;
  }
}
