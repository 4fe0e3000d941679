/*
 * Fills the fragment's listView and swipeRefreshLayout fields from the given view by id, failing
 * if either view is absent or of the wrong type. unbind sets them to null and can run only once.
 */
package com.zalnebex.cxcz.servicemall.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczOrderManageFragment_ViewBinding implements Unbinder {
  private CxczOrderManageFragment target;

  public CxczOrderManageFragment_ViewBinding(CxczOrderManageFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczOrderManageFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
