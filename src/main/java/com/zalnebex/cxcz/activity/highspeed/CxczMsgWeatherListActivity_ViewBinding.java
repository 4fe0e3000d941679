/*
 * Butterknife view binding for the weather list activity. It looks up the list view and the
 * refresh layout in the given view tree and assigns them to the activity's fields. unbind clears
 * those fields and can be called only once.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczMsgWeatherListActivity_ViewBinding implements Unbinder {
  private CxczMsgWeatherListActivity target;

  public CxczMsgWeatherListActivity_ViewBinding(CxczMsgWeatherListActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public CxczMsgWeatherListActivity_ViewBinding(CxczMsgWeatherListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczMsgWeatherListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.twinklingRefreshLayout = null;
  }
}
