/*
 * Binds the three TextViews of one points-history row to their ViewHolder fields by id, and clears
 * them again on unbind.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczScoresDetailsActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczScoresDetailsActivity.ListAdapter.ViewHolder target;

  public CxczScoresDetailsActivity$ListAdapter$ViewHolder_ViewBinding(CxczScoresDetailsActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout without tv_title, tv_time or tv_scores, or with
    // another view type under that id, fails here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczScoresDetailsActivity.ListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_scores = null;
  }
}
