/*
 * Binds the single nested RecyclerView of a centre-button row holder by id and clears it on
 * unbind. The lookup throws if the id is missing or is not a RecyclerView. A second unbind throws
 * because target is already null.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCenterButtonViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCenterButtonViewAdapter.ViewHolder target;

  @UiThread
  public CxczCenterButtonViewAdapter$ViewHolder_ViewBinding(
      CxczCenterButtonViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCenterButtonViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
