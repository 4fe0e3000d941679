/*
 * Finds the four views a car-info row holder needs by id, stores them on the holder and clears
 * them on unbind. The constructor throws if any id is missing or has another type. Unbind runs
 * only once, because a second call finds the target already cleared and throws.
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

public class CxczCarInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCarInfoAdapter.ViewHolder target;

  @UiThread
  public CxczCarInfoAdapter$ViewHolder_ViewBinding(CxczCarInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_plate_no = Utils.findRequiredViewAsType(source, R.id.tv_plate_no, "field 'tv_plate_no'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCarInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the null check above reject a repeated
    // unbind.
    this.target = null;

    target.tv_title = null;
    target.iv_delete = null;
    target.tv_plate_no = null;
    target.tv_desc = null;
  }
}
