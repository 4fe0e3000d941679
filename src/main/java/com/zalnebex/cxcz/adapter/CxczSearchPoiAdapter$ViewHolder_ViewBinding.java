/*
 * Finds the four views of a search-tip row by id in the row view, assigns them to the holder's
 * fields, and clears the fields again in unbind. ButterKnife.bind in the holder's constructor
 * loads this class by the holder's binary name plus _ViewBinding. Every lookup is required, so a
 * layout that lacks one of the ids, or holds a view of another type, fails as soon as the holder
 * is built.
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

public class CxczSearchPoiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczSearchPoiAdapter.ViewHolder target;

  @UiThread
  public CxczSearchPoiAdapter$ViewHolder_ViewBinding(CxczSearchPoiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemNavSearchTitle = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_title, "field 'mItemNavSearchTitle'", TextView.class);
    target.mItemNavSearchAddress = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_address, "field 'mItemNavSearchAddress'", TextView.class);
    target.mItemSearchGoThereBtn = Utils.findRequiredViewAsType(source, R.id.cxcz_item_search_go_there_btn, "field 'mItemSearchGoThereBtn'", TextView.class);
    target.mItemNavSearchLl = Utils.findRequiredViewAsType(source, R.id.cxcz_item_nav_search_ll, "field 'mItemNavSearchLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSearchPoiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemNavSearchTitle = null;
    target.mItemNavSearchAddress = null;
    target.mItemSearchGoThereBtn = null;
    target.mItemNavSearchLl = null;
  }
}
