/*
 * Connects a CxczHighRoadConditionAdapter.ViewHolder to its three text views and later detaches
 * it, as a butterknife Unbinder. The constructor fills the fields once from the row view. unbind
 * nulls those fields and the stored target.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHighRoadConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczHighRoadConditionAdapter.ViewHolder target;

  @UiThread
  public CxczHighRoadConditionAdapter$ViewHolder_ViewBinding(
      CxczHighRoadConditionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, so the row layout must contain
    // all three ids.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczHighRoadConditionAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
  }
}
