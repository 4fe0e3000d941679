/*
 * Binds the four view fields of CxczNearRoadFragment to views found by id under a source view, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has another
 * type, and the message names the field. unbind may run only once: it nulls its target, so a
 * second call throws IllegalStateException.
 */
package com.zalnebex.cxcz.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczNearRoadFragment_ViewBinding implements Unbinder {
  private CxczNearRoadFragment target;

  @UiThread
  public CxczNearRoadFragment_ViewBinding(CxczNearRoadFragment target, View source) {
    this.target = target;

    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_null_toll, "field 'tv_null_toll'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rv_toll, "field 'rvToll'", RecyclerView.class);
    target.refreshToll = Utils.findRequiredViewAsType(source, R.id.refresh_toll, "field 'refreshToll'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczNearRoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null_toll = null;
    target.progressbar = null;
    target.rvToll = null;
    target.refreshToll = null;
  }
}
