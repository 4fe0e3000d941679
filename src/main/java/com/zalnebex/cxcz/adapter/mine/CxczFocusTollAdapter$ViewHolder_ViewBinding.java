/*
 * Looks up the five views of a CxczFocusTollAdapter row by id and stores them in the holder's
 * fields, then clears those fields again when unbind is called.
 */
package com.zalnebex.cxcz.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

/**
 * Holds the bound holder until unbind; a null value marks the binding as already cleared.
 */
public class CxczFocusTollAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczFocusTollAdapter.ViewHolder target;

  public CxczFocusTollAdapter$ViewHolder_ViewBinding(CxczFocusTollAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.tvCodeToll = Utils.findRequiredViewAsType(source, R.id.tv_code_toll, "field 'tvCodeToll'", TextView.class);
    target.tvTitleToll = Utils.findRequiredViewAsType(source, R.id.tv_title_toll, "field 'tvTitleToll'", TextView.class);
    target.tvDistanceToll = Utils.findRequiredViewAsType(source, R.id.tv_distance_toll, "field 'tvDistanceToll'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_nav = Utils.findRequiredViewAsType(source, R.id.tv_nav, "field 'tv_nav'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczFocusTollAdapter.ViewHolder target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeToll = null;
    target.tvTitleToll = null;
    target.tvDistanceToll = null;
    target.tv_remind = null;
    target.tv_nav = null;
  }
}
