/*
 * Connects CxczQuestionAskListActivity to its layout by looking up the list view and the refresh
 * layout under the source view and storing them in the activity; unbind nulls both and may run
 * only once.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczQuestionAskListActivity_ViewBinding implements Unbinder {
  private CxczQuestionAskListActivity target;

  /**
   * Searches from the window's decor view, so both ids must be present in the content the activity
   * set before binding.
   */
  public CxczQuestionAskListActivity_ViewBinding(CxczQuestionAskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczQuestionAskListActivity_ViewBinding(CxczQuestionAskListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CxczQuestionAskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.twinklingRefreshLayout = null;
  }
}
