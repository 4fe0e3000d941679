/*
 * Generated view binding that looks up the list view and refresh layout by id in the inflated view
 * and writes them into the fragment's package-visible fields. unbind clears those fields again.
 */
package com.zalnebex.cxcz.servicemall.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczOrderManageRefundFragment_ViewBinding implements Unbinder {
  private CxczOrderManageRefundFragment target;

  public CxczOrderManageRefundFragment_ViewBinding(CxczOrderManageRefundFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, so both fields are
    // non-null once the binding is created.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczOrderManageRefundFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
