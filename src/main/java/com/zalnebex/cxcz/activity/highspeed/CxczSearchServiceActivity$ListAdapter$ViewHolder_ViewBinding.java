/*
 * Connects a search-result row's two text views to its holder and later releases them. The
 * constructor looks up tv_desc and tv_title inside the row view, and unbind clears both fields and
 * the stored holder.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchServiceActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczSearchServiceActivity.ListAdapter.ViewHolder target;

  @UiThread
  public CxczSearchServiceActivity$ListAdapter$ViewHolder_ViewBinding(CxczSearchServiceActivity.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSearchServiceActivity.ListAdapter.ViewHolder target = this.target;
    // A second call to unbind finds the holder already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_desc = null;
    target.tv_title = null;
  }
}
