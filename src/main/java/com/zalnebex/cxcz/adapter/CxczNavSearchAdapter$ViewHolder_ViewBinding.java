/*
 * Connects a CxczNavSearchAdapter.ViewHolder to its title and address text views and to its
 * LinearLayout container, as a butterknife Unbinder. The constructor sets the fields from the row
 * view, and unbind nulls them along with the target.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczNavSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczNavSearchAdapter.ViewHolder target;

  @UiThread
  public CxczNavSearchAdapter$ViewHolder_ViewBinding(CxczNavSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, at the moment the row is created.
    target.mItemNavSearchTitle = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_title, "field 'mItemNavSearchTitle'", TextView.class);
    target.mItemNavSearchAddress = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_address, "field 'mItemNavSearchAddress'", TextView.class);
    target.mItemNavSearchLl = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_ll, "field 'mItemNavSearchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczNavSearchAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNavSearchTitle = null;
    target.mItemNavSearchAddress = null;
    target.mItemNavSearchLl = null;
  }
}
