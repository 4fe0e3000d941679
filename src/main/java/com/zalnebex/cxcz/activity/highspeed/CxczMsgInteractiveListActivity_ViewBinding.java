/*
 * Binds the activity's listView and swipeRefreshLayout fields to views in its layout by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches the given view. A missing or wrongly typed view fails at bind
 * time, with the field name in the message.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgInteractiveListActivity_ViewBinding implements Unbinder {
  private CxczMsgInteractiveListActivity target;

  @UiThread
  public CxczMsgInteractiveListActivity_ViewBinding(CxczMsgInteractiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczMsgInteractiveListActivity_ViewBinding(CxczMsgInteractiveListActivity target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczMsgInteractiveListActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
