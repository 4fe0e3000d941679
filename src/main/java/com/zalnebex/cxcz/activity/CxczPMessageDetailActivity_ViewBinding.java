/*
 * Connects the activity's header views, scroll view and reply list to the fields it uses, and
 * disconnects them on unbind. The one-argument constructor uses the window's decor view as the
 * root, so every id is searched across the whole window. Each lookup casts the found view and
 * throws an exception naming the field if the view is missing or of another type.
 */
package com.zalnebex.cxcz.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPMessageDetailActivity_ViewBinding implements Unbinder {
  private CxczPMessageDetailActivity target;

  @UiThread
  public CxczPMessageDetailActivity_ViewBinding(CxczPMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczPMessageDetailActivity_ViewBinding(CxczPMessageDetailActivity target, View source) {
    this.target = target;

    target.nestedDcrollView = Utils.findRequiredViewAsType(source, R.id.nestedDcrollView, "field 'nestedDcrollView'", NestedScrollView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CxczPMessageDetailActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nestedDcrollView = null;
    target.tv_title = null;
    target.iv_header = null;
    target.tv_time = null;
    target.tv_content = null;
    target.recycler_view = null;
  }
}
