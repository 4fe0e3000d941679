/*
 * Binds the views of one supermarket list row to the row holder's fields and clears them again.
 * The constructor looks up each view by id in the row's root view and stores it on the holder.
 * unbind releases the holder and nulls the same fields, and may be called only once.
 */
package com.zalnebex.cxcz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSuperMarketListFragment$ListAdapter$ViewHolder_ViewBinding implements Unbinder{
  /**
   * Holder being filled. unbind sets this to null, which marks the binding as cleared.
   */
  private CxczSuperMarketListFragment.ListAdapter.ViewHolder target;

  public CxczSuperMarketListFragment$ListAdapter$ViewHolder_ViewBinding(CxczSuperMarketListFragment.ListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sub_name = Utils.findRequiredViewAsType(source, R.id.tv_sub_name, "field 'tv_sub_name'", TextView.class);
    target.tv_sub2_name = Utils.findRequiredViewAsType(source, R.id.tv_sub2_name, "field 'tv_sub2_name'", TextView.class);
    target.tv_sub3_name = Utils.findRequiredViewAsType(source, R.id.tv_sub3_name, "field 'tv_sub3_name'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczSuperMarketListFragment.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_close = null;
    target.tv_name = null;
    target.tv_sub_name = null;
    target.tv_sub2_name = null;
    target.tv_sub3_name = null;
  }
}
