/*
 * Wires the five row views of CxczNearTollAdapter.ViewHolder by resource id and releases them on
 * unbind. The constructor runs once per holder, and unbind may run once; a second call throws.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNearTollAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind clears it.
   */
  private CxczNearTollAdapter.ViewHolder target;

  @UiThread
  public CxczNearTollAdapter$ViewHolder_ViewBinding(CxczNearTollAdapter.ViewHolder target,
                                                    View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the toll row layout lacks the id or the view has
    // another type.
    target.tvCodeToll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tvCodeToll'", TextView.class);
    target.tvTitleToll = Utils.findRequiredViewAsType(source, R.id.tv_title_toll, "field 'tvTitleToll'", TextView.class);
    target.tvDistanceToll = Utils.findRequiredViewAsType(source, R.id.tv_distance_toll, "field 'tvDistanceToll'", TextView.class);
    // tv_remind must be a TextView, and tv_nav below must be an ImageView.
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_nav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tv_nav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczNearTollAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws instead of running again.
    this.target = null;

    target.tvCodeToll = null;
    target.tvTitleToll = null;
    target.tvDistanceToll = null;
    target.tv_remind = null;
    target.tv_nav = null;
  }
}
