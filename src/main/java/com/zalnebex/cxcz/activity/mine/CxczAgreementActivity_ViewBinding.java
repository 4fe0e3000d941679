/*
 * Assigns CxczAgreementActivity's WebView field from the wv_agreement view during ButterKnife.bind
 * and fails if that id is missing. unbind clears the field again, and a second unbind throws.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczAgreementActivity_ViewBinding implements Unbinder {
  private CxczAgreementActivity target;

  public CxczAgreementActivity_ViewBinding(CxczAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczAgreementActivity_ViewBinding(CxczAgreementActivity target, View source) {
    this.target = target;

    target.wvAgreement = Utils.findRequiredViewAsType(source, R.id.wv_agreement, "field 'wvAgreement'", WebView.class);
  }

  @Override
  public void unbind() {
    CxczAgreementActivity target = this.target;
    // target is nulled right after this check, so any later unbind call reaches the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvAgreement = null;
  }
}
