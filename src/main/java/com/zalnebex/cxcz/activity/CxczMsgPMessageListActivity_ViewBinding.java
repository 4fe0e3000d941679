/*
 * Fills a CxczMsgPMessageListActivity's listView and twinklingRefreshLayout fields by looking up
 * their ids under a source view, which by default is the window's decor view, and sets both back
 * to null on unbind.
 */
package com.zalnebex.cxcz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgPMessageListActivity_ViewBinding implements Unbinder {
  private CxczMsgPMessageListActivity target;

  public CxczMsgPMessageListActivity_ViewBinding(CxczMsgPMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczMsgPMessageListActivity_ViewBinding(CxczMsgPMessageListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczMsgPMessageListActivity target = this.target;
    // Unbind works only once: the target is cleared first, so a second call throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.twinklingRefreshLayout = null;
  }
}
