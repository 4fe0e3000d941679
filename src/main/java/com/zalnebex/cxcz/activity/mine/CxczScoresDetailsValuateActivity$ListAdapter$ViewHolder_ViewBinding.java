/*
 * Binds the state, time and score TextViews of one expiration row to their ViewHolder fields by
 * id, and clears them on unbind.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczScoresDetailsValuateActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczScoresDetailsValuateActivity.ListAdapter.ViewHolder target;

  public CxczScoresDetailsValuateActivity$ListAdapter$ViewHolder_ViewBinding(CxczScoresDetailsValuateActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout without tv_state, tv_time or tv_scores, or with
    // another view type under that id, fails here.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczScoresDetailsValuateActivity.ListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_state = null;
    target.tv_time = null;
    target.tv_scores = null;
  }
}
