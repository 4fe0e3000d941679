/*
 * Binds the five views of a toll-list row to the fields of CxczNearTollMapAdapter.ViewHolder by
 * resource id, and clears them again. The constructor finds each required view in the row and
 * casts it to the field's type. unbind first drops the holder reference and then nulls every
 * field, so a second call throws.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNearTollMapAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null once unbind has run.
   */
  private CxczNearTollMapAdapter.ViewHolder target;

  /**
   * The quoted field name is used in the error ButterKnife raises when an id is missing from the
   * row layout.
   */
  public CxczNearTollMapAdapter$ViewHolder_ViewBinding(CxczNearTollMapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCodeToll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tvCodeToll'", TextView.class);
    target.tvTitleToll = Utils.findRequiredViewAsType(source, R.id.tv_title_toll, "field 'tvTitleToll'", TextView.class);
    target.tvDistanceToll = Utils.findRequiredViewAsType(source, R.id.tv_distance_toll, "field 'tvDistanceToll'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_nav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tv_nav'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczNearTollMapAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeToll = null;
    target.tvTitleToll = null;
    target.tvDistanceToll = null;
    target.tv_remind = null;
    target.tv_nav = null;
  }
}
