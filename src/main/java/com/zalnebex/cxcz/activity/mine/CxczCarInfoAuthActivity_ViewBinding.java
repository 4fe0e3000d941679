/*
 * Assigns CxczCarInfoAuthActivity's list, empty-state layout and count label from views found by
 * id under a root view, and clears them on unbind. With no explicit root, the window's decor view
 * is searched. Each lookup throws if the id is missing or the view has another type.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCarInfoAuthActivity_ViewBinding implements Unbinder {
  private CxczCarInfoAuthActivity target;

  public CxczCarInfoAuthActivity_ViewBinding(CxczCarInfoAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczCarInfoAuthActivity_ViewBinding(CxczCarInfoAuthActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_have_add = Utils.findRequiredViewAsType(source, R.id.tv_have_add, "field 'tv_have_add'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczCarInfoAuthActivity target = this.target;
    // Nulling the target first makes a second unbind call throw rather than clear the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rl_empty = null;
    target.tv_have_add = null;
  }
}
