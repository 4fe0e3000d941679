/*
 * Connects CxczFocusRoadFragment's four bound fields to views in the inflated layout and clears
 * them again. The constructor looks each id up in source and casts it; a missing view or wrong
 * type fails there in findRequiredViewAsType. unbind nulls the fields, which the fragment tests
 * through tv_null_toll.
 */
package com.zalnebex.cxcz.fragment.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczFocusRoadFragment_ViewBinding implements Unbinder {
  private CxczFocusRoadFragment target;

  public CxczFocusRoadFragment_ViewBinding(CxczFocusRoadFragment target, View source) {
    this.target = target;

    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CxczFocusRoadFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null_toll = null;
    target.rvToll = null;
    target.refreshToll = null;
    target.progressbar = null;
  }
}
