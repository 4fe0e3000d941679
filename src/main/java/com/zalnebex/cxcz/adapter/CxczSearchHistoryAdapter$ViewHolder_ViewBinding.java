/*
 * Looks up the five views of a search-history row by id in the row view, stores them in the
 * holder, and clears them all on unbind. ButterKnife.bind in the holder constructor finds this
 * class by the holder's binary name with _ViewBinding appended. Every lookup is required, so a
 * missing id or a view of another type fails when the holder is created, not later when it is
 * bound.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczSearchHistoryAdapter.ViewHolder target;

  @UiThread
  public CxczSearchHistoryAdapter$ViewHolder_ViewBinding(
      CxczSearchHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemNavSearchTitle = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_title, "field 'mItemNavSearchTitle'", TextView.class);
    target.mItemNavSearchAddress = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_address, "field 'mItemNavSearchAddress'", TextView.class);
    target.mItemSearchGoThereBtn = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_go_there_btn, "field 'mItemSearchGoThereBtn'", TextView.class);
    target.mItemNavSearchLl = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_ll, "field 'mItemNavSearchLl'", LinearLayout.class);
    target.cxcz_item_search_history_type_iv = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_history_type_iv, "field 'cxcz_item_search_history_type_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSearchHistoryAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind fails at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNavSearchTitle = null;
    target.mItemNavSearchAddress = null;
    target.mItemSearchGoThereBtn = null;
    target.mItemNavSearchLl = null;
    target.cxcz_item_search_history_type_iv = null;
  }
}
