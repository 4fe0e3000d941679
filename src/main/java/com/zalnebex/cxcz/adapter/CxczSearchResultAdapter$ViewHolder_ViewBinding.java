/*
 * Finds the seven views of a search-result row by id in the row view, assigns them to the holder,
 * and sets them back to null in unbind. ButterKnife.bind in the holder's constructor finds this
 * class through the holder's binary name with _ViewBinding added, so the two names must stay in
 * step. Every lookup is required: if the row layout lacks an id or has a view of another type,
 * creating the holder fails with an exception naming the field from the description string.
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

public class CxczSearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczSearchResultAdapter.ViewHolder target;

  @UiThread
  public CxczSearchResultAdapter$ViewHolder_ViewBinding(CxczSearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemSearchResultTitle = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_title, "field 'mItemSearchResultTitle'", TextView.class);
    target.mItemSearchResultDistance = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_distance, "field 'mItemSearchResultDistance'", TextView.class);
    target.mItemSearchResultAddress = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_address, "field 'mItemSearchResultAddress'", TextView.class);
    target.mItemSearchResultCode = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_code, "field 'mItemSearchResultCode'", TextView.class);
    target.mItemSearchResultStatus = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_status, "field 'mItemSearchResultStatus'", TextView.class);
    target.mItemSearchResultGoThereBtn = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_go_there_btn, "field 'mItemSearchResultGoThereBtn'", TextView.class);
    target.itemSearchResultLl = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_result_ll, "field 'itemSearchResultLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSearchResultAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind throw, so each binding is released only once
    // and the holder keeps no view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemSearchResultTitle = null;
    target.mItemSearchResultDistance = null;
    target.mItemSearchResultAddress = null;
    target.mItemSearchResultCode = null;
    target.mItemSearchResultStatus = null;
    target.mItemSearchResultGoThereBtn = null;
    target.itemSearchResultLl = null;
  }
}
