/*
 * Binds the update screen's WebView field from the window's decor view, and clears that field and
 * the activity reference on unbind.
 */
package com.zalnebex.cxcz.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczUpdateApkWebViewActivity_ViewBinding implements Unbinder {
  private CxczUpdateApkWebViewActivity target;

  public CxczUpdateApkWebViewActivity_ViewBinding(CxczUpdateApkWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczUpdateApkWebViewActivity_ViewBinding(CxczUpdateApkWebViewActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CxczUpdateApkWebViewActivity target = this.target;
    // Clearing target first makes a repeated unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
