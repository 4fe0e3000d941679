/*
 * Wires the quick-login fragment's views. The constructor looks up the phone field, code field,
 * get-code button and protocol checkbox in the given root and stores them on the target. It also
 * routes clicks on seven views to target.OnClick through DebouncingOnClickListener, so one method
 * switches on the clicked view. unbind reverses this once: it clears the target's fields, removes
 * every listener and drops the stored views.
 */
package com.zalnebex.cxcz.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczQuickLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is also how a
   * second unbind is detected.
   */
  private CxczQuickLoginFragment target;

  /**
   * These views are kept only so unbind can remove their listeners; of the seven, only the
   * get-code view is also assigned to a field on the target.
   */
  private View tvFastLoginGetCodeView;
  private View tvFastLoginConfirmView;
  private View ivFastLoginWeChatView;
  private View ivFastLoginQQView;
  private View tvLoginPwdView;
  private View tvRegisterAgreementView;
  private View tvRegisterAgreementPrivateView;

  public CxczQuickLoginFragment_ViewBinding(final CxczQuickLoginFragment target, View source) {
    this.target = target;

    View view;
    // Utils throws if the id is missing or the view is not an EditText, and the quoted text goes
    // into that message, so a layout mismatch fails at bind time rather than later.
    target.etFastLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_fastLogin_phone, "field 'etFastLoginPhone'", EditText.class);
    target.etFastLoginCode = Utils.findRequiredViewAsType(source, R.id.et_fastLogin_code, "field 'etFastLoginCode'", EditText.class);
    // This view is both a field and a click source, so it is found once, cast for the field, and
    // the same reference is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_fastLogin_getCode, "field 'tvFastLoginGetCode' and method 'OnClick'");
    target.tvFastLoginGetCode = Utils.castView(view, R.id.tv_fastLogin_getCode, "field 'tvFastLoginGetCode'", TextView.class);
    tvFastLoginGetCodeView = view;
    // Each anonymous listener captures target, so the fragment stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cb_protocol =  Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    // Click-only view: it is never assigned to a field on the target.
    view = Utils.findRequiredView(source, R.id.tv_fastLogin_confirm, "method 'OnClick'");
    tvFastLoginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fastLogin_weChat, "method 'OnClick'");
    ivFastLoginWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fastLogin_QQ, "method 'OnClick'");
    ivFastLoginQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'OnClick'");
    tvLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'OnClick'");
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_agreement_private, "method 'OnClick'");
    tvRegisterAgreementPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is nulled so its fields can still be
    // cleared; a second call finds null and throws.
    CxczQuickLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFastLoginPhone = null;
    target.etFastLoginCode = null;
    target.tvFastLoginGetCode = null;
    target.cb_protocol=null;

    // Detaching each listener drops the fragment reference that the listener captured.
    tvFastLoginGetCodeView.setOnClickListener(null);
    tvFastLoginGetCodeView = null;
    tvFastLoginConfirmView.setOnClickListener(null);
    tvFastLoginConfirmView = null;
    ivFastLoginWeChatView.setOnClickListener(null);
    ivFastLoginWeChatView = null;
    ivFastLoginQQView.setOnClickListener(null);
    ivFastLoginQQView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    tvRegisterAgreementPrivateView.setOnClickListener(null);
    tvRegisterAgreementPrivateView = null;
  }
}
