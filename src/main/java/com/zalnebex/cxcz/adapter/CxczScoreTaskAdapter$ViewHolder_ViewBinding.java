/*
 * Binds and releases the four views of a score-task row holder: the constructor finds each view by
 * id in the row's root view and stores it in the matching holder field, and unbind clears them.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary name with
 * _ViewBinding appended, so renaming either class breaks the lookup.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczScoreTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczScoreTaskAdapter.ViewHolder target;

  @UiThread
  public CxczScoreTaskAdapter$ViewHolder_ViewBinding(CxczScoreTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.iv_button = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'iv_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczScoreTaskAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.iv_button = null;
  }
}
