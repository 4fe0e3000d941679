/*
 * Binds CxczWebActivity's WebView, root LinearLayout and ProgressBar by id from a given root view,
 * which defaults to the window's decor view. Utils.findRequiredViewAsType fails when a view is
 * missing. unbind nulls the three fields and throws if it is called again.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczWebActivity_ViewBinding implements Unbinder {
  private CxczWebActivity target;

  public CxczWebActivity_ViewBinding(CxczWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczWebActivity_ViewBinding(CxczWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.activityWeb = Utils.findRequiredViewAsType(source, R.id.cxcz_activity_web, "field 'activityWeb'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CxczWebActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.activityWeb = null;
    target.progressBar = null;
  }
}
