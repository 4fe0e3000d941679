/*
 * Looks up the activity's one required text view by id under a root view and stores it in the
 * activity's field; the one-argument constructor uses the window's decor view as that root. unbind
 * clears the field again.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczServiceTollDetailMoreActivity_ViewBinding implements Unbinder {
  private CxczServiceTollDetailMoreActivity target;

  @UiThread
  public CxczServiceTollDetailMoreActivity_ViewBinding(CxczServiceTollDetailMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczServiceTollDetailMoreActivity_ViewBinding(CxczServiceTollDetailMoreActivity target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczServiceTollDetailMoreActivity target = this.target;
    // The target is nulled on the first unbind, so a second call on the same instance throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
