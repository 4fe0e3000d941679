/*
 * Binds the three views CxczRoadFragment uses: the constructor finds each id in the inflated view
 * and casts it to its type, and unbind sets all three back to null.
 */
package com.zalnebex.cxcz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczRoadFragment_ViewBinding implements Unbinder {
  private CxczRoadFragment target;

  public CxczRoadFragment_ViewBinding(CxczRoadFragment target, View source) {
    this.target = target;

    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczRoadFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null_toll = null;
    target.rvToll = null;
    target.refreshToll = null;
  }
}
