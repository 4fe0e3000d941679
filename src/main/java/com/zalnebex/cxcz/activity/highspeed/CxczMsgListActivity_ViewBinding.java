/*
 * Binds CxczMsgListActivity's mMsgListRv and mRefresh fields to the msgListRv and refresh views by
 * id, and clears them on unbind. Lookups use the window's decor view unless a source view is
 * passed. A missing or wrongly typed view fails at bind time, naming the field.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgListActivity_ViewBinding implements Unbinder {
  private CxczMsgListActivity target;

  @UiThread
  public CxczMsgListActivity_ViewBinding(CxczMsgListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczMsgListActivity_ViewBinding(CxczMsgListActivity target, View source) {
    this.target = target;

    target.mMsgListRv = Utils.findRequiredViewAsType(source, R.id.msgListRv, "field 'mMsgListRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczMsgListActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgListRv = null;
    target.mRefresh = null;
  }
}
