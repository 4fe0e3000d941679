/*
 * Finds the city picker's progress bar inside the given root, or inside the window's decor view
 * for the one-argument constructor, and assigns it to the activity. unbind clears it again.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSelectCityActivity_ViewBinding implements Unbinder {
  private CxczSelectCityActivity target;

  @UiThread
  public CxczSelectCityActivity_ViewBinding(CxczSelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczSelectCityActivity_ViewBinding(CxczSelectCityActivity target, View source) {
    this.target = target;

    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSelectCityActivity target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressbar = null;
  }
}
