/*
 * Binds the four views of a task row holder: an icon, a title, a subtitle and a button. Unbind
 * clears them and can run only once.
 */
package com.zalnebex.cxcz.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczExperienceTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczExperienceTaskAdapter.ViewHolder target;

  public CxczExperienceTaskAdapter$ViewHolder_ViewBinding(CxczExperienceTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    // Despite the iv_ prefix, this view must be a Button, or findRequiredViewAsType throws.
    target.iv_button = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'iv_button'", Button.class);
  }

  @Override
  public void unbind() {
    CxczExperienceTaskAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.iv_button = null;
  }
}
