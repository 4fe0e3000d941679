/*
 * Wires the four row views of CxczNearServiceMapAdapter.ViewHolder by resource id and releases
 * them on unbind. The binding is created once per inflated row, and unbind may run only once; a
 * second call throws.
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

public class CxczNearServiceMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private CxczNearServiceMapAdapter.ViewHolder target;

  @UiThread
  public CxczNearServiceMapAdapter$ViewHolder_ViewBinding(CxczNearServiceMapAdapter.ViewHolder target,
                                                          View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view type does not
    // match. The map row layout must contain all four ids.
    target.tvCodeService = Utils.findRequiredViewAsType(source, R.id.tv_code_service, "field 'tvCodeService'", TextView.class);
    target.tvTitleService = Utils.findRequiredViewAsType(source, R.id.tv_title_service, "field 'tvTitleService'", TextView.class);
    target.tvDistanceService = Utils.findRequiredViewAsType(source, R.id.tv_distance_service, "field 'tvDistanceService'", TextView.class);
    // tv_nav must be an ImageView in the layout.
    target.tv_nav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tv_nav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczNearServiceMapAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind reaches the exception above.
    this.target = null;

    target.tvCodeService = null;
    target.tvTitleService = null;
    target.tvDistanceService = null;
    target.tv_nav = null;
  }
}
