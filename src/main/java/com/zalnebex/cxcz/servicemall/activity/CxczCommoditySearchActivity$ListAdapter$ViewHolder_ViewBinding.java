/*
 * Wires one search-history row: the constructor looks up the title text and the two icons inside
 * the row's view and stores them on the holder, and unbind drops those references again. Each
 * lookup fails if the view is missing or is of another type.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCommoditySearchActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczCommoditySearchActivity.ListAdapter.ViewHolder target;

  @UiThread
  public CxczCommoditySearchActivity$ListAdapter$ViewHolder_ViewBinding(CxczCommoditySearchActivity.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCommoditySearchActivity.ListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_icon = null;
    target.iv_close = null;
  }
}
