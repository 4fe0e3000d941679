/*
 * Binds the no-data text, the station RecyclerView and the refresh layout from the source view
 * onto the fragment's fields by id. findRequiredViewAsType fails when a view is missing or has
 * another type. unbind releases them.
 */
package com.zalnebex.cxcz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczNearServiceFragment_ViewBinding implements Unbinder {
  private CxczNearServiceFragment target;

  public CxczNearServiceFragment_ViewBinding(CxczNearServiceFragment target, View source) {
    this.target = target;

    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczNearServiceFragment target = this.target;
    // unbind works only once; target is nulled, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null_toll = null;
    target.rvToll = null;
    target.refreshToll = null;
  }
}
