/*
 * Connects the fragment's three view fields to the views with matching ids in an inflated layout,
 * and clears them again on unbind.
 */
package com.zalnebex.cxcz.fragment.near;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHomeNearRoad2Fragment_ViewBinding implements Unbinder {
  private CxczHomeNearRoad2Fragment target;

  @UiThread
  public CxczHomeNearRoad2Fragment_ViewBinding(CxczHomeNearRoad2Fragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_null_toll = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_null_toll'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CxczHomeNearRoad2Fragment target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_null_toll = null;
    target.progressbar = null;
  }
}
