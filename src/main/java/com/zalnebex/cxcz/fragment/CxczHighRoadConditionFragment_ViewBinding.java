/*
 * Generated ButterKnife binding that fills the recycler and refresh-layout fields of
 * CxczHighRoadConditionFragment. It throws if either view is missing or of another type, and
 * clears both fields on unbind.
 */
package com.zalnebex.cxcz.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczHighRoadConditionFragment_ViewBinding implements Unbinder {
  private CxczHighRoadConditionFragment target;

  public CxczHighRoadConditionFragment_ViewBinding(CxczHighRoadConditionFragment target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.twinkling_refresh = Utils.findRequiredViewAsType(source, R.id.twinkling_refresh, "field 'twinkling_refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczHighRoadConditionFragment target = this.target;
    // Unbinding twice throws, because the first unbind nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment drops its references to the views.
    target.recycler_view = null;
    target.twinkling_refresh = null;
  }
}
