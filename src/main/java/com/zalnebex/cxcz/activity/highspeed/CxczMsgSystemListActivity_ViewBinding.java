/*
 * Wires the list activity's two @BindView fields. The one-argument constructor uses the window's
 * decor view as the root, and findRequiredViewAsType looks each id up and casts it to the field's
 * type. unbind nulls both fields and the stored target, and a second call throws because the
 * target is already null.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgSystemListActivity_ViewBinding implements Unbinder {
  private CxczMsgSystemListActivity target;

  public CxczMsgSystemListActivity_ViewBinding(CxczMsgSystemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczMsgSystemListActivity_ViewBinding(CxczMsgSystemListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczMsgSystemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
