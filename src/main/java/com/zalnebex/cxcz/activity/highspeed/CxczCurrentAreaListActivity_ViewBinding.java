/*
 * Finds the list screen's ListView under R.id.listView in the given root and assigns it to the
 * activity, then nulls it on unbind. The one-argument constructor searches the window's decor
 * view. A second unbind throws because the first one clears target.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCurrentAreaListActivity_ViewBinding implements Unbinder {
  private CxczCurrentAreaListActivity target;

  public CxczCurrentAreaListActivity_ViewBinding(CxczCurrentAreaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczCurrentAreaListActivity_ViewBinding(CxczCurrentAreaListActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    CxczCurrentAreaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
