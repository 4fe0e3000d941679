/*
 * Binds the three views of a hot-news history row to the holder's public fields by resource id.
 * Utils fails when a view is absent or of the wrong type. unbind nulls the fields and forgets the
 * holder.
 */
package com.zalnebex.cxcz.news;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class HotNewsHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotNewsHistoryAdapter.ViewHolder target;

  @UiThread
  public HotNewsHistoryAdapter$ViewHolder_ViewBinding(HotNewsHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
  }

  @Override
  public void unbind() {
    HotNewsHistoryAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws. Each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sign = null;
    target.tv_title = null;
    target.tv_number = null;
  }
}
