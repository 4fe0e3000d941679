/*
 * Links CxczChangePhoneActivity2 to its layout: the number and code inputs and the get-code view
 * become activity fields. Both the get-code and confirm views send taps to the same OnClick, which
 * tells them apart by view id. unbind clears the fields and both listeners and throws if it is
 * called twice.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczChangePhoneActivity2_ViewBinding implements Unbinder {
  private CxczChangePhoneActivity2 target;

  private View tvChangePhoneGetCodeView;

  /**
   * Confirm has no activity field, so this reference is unbind's only handle on it.
   */
  private View tvChangePhoneConfirmView;

  public CxczChangePhoneActivity2_ViewBinding(CxczChangePhoneActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczChangePhoneActivity2_ViewBinding(final CxczChangePhoneActivity2 target, View source) {
    this.target = target;

    View view;
    target.etChangePhonePhone = Utils.findRequiredViewAsType(source, R.id.et_changePhone_phone, "field 'etChangePhonePhone'", EditText.class);
    target.etChangePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_changePhone_code, "field 'etChangePhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changePhone_getCode, "field 'tvChangePhoneGetCode' and method 'OnClick'");
    // The get-code view is both a click target and a field, because getCode passes it to TimeCount
    // after a successful send.
    target.tvChangePhoneGetCode = Utils.castView(view, R.id.tv_changePhone_getCode, "field 'tvChangePhoneGetCode'", TextView.class);
    tvChangePhoneGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Reusing the local variable is harmless because the first view is already saved in
    // tvChangePhoneGetCodeView.
    view = Utils.findRequiredView(source, R.id.tv_changePhone_confirm, "method 'OnClick'");
    tvChangePhoneConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczChangePhoneActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangePhonePhone = null;
    target.etChangePhoneCode = null;
    target.tvChangePhoneGetCode = null;

    tvChangePhoneGetCodeView.setOnClickListener(null);
    tvChangePhoneGetCodeView = null;
    tvChangePhoneConfirmView.setOnClickListener(null);
    tvChangePhoneConfirmView = null;
  }
}
