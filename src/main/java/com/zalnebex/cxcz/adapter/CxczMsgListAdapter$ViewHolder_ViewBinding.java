/*
 * Connects a CxczMsgListAdapter.ViewHolder to its title, time and content text views and to the
 * LinearLayout that takes taps, as a butterknife Unbinder. The constructor assigns all four fields
 * from the row view, and unbind clears them together with the stored target.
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

public class CxczMsgListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczMsgListAdapter.ViewHolder target;

  @UiThread
  public CxczMsgListAdapter$ViewHolder_ViewBinding(CxczMsgListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has a different
    // type. The failure therefore happens when the row is created, not later while binding data.
    target.mItemMsgListTitle = Utils.findRequiredViewAsType(source, R.id.cxcz_item_msg_list_title, "field 'mItemMsgListTitle'", TextView.class);
    target.mItemMsgListTime = Utils.findRequiredViewAsType(source, R.id.cxcz_item_msg_list_time, "field 'mItemMsgListTime'", TextView.class);
    target.mItemMsgListContent = Utils.findRequiredViewAsType(source, R.id.cxcz_item_msg_list_content, "field 'mItemMsgListContent'", TextView.class);
    target.mItemMsgListLl = Utils.findRequiredViewAsType(source, R.id.cxcz_item_msg_list_ll, "field 'mItemMsgListLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczMsgListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemMsgListTitle = null;
    target.mItemMsgListTime = null;
    target.mItemMsgListContent = null;
    target.mItemMsgListLl = null;
  }
}
