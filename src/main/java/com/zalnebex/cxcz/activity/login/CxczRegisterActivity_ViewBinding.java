/*
 * Wires CxczRegisterActivity's views. Six fields are looked up in the given root, and clicks on
 * six views are routed to target.OnClick, which switches on the view id. The one-argument
 * constructor uses the window's decor view as the root, which suits binding a whole activity.
 * unbind may run once: it clears the target's fields, removes every listener and nulls the stored
 * views.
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

public class CxczRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as cleared.
   */
  private CxczRegisterActivity target;

  /**
   * These views are kept for removing listeners at unbind; the first three are also assigned to
   * fields on the target.
   */
  private View tvRegisterGetCodeView;
  private View tvRegisterAgreementView;
  private View tvRegisterConfirmView;
  private View tvRegisterAgreementPrivateView;
  private View ivCloseView;
  private View tvLoginLoginView;

  public CxczRegisterActivity_ViewBinding(CxczRegisterActivity target) {
    // Searching from the decor view covers the whole window, so any id in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CxczRegisterActivity_ViewBinding(final CxczRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws, with the quoted text in the message, if the id is absent or the view has the
    // wrong type.
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_getCode, "field 'tvRegisterGetCode' and method 'OnClick'");
    target.tvRegisterGetCode = Utils.castView(view, R.id.tv_register_getCode, "field 'tvRegisterGetCode'", TextView.class);
    tvRegisterGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    // Found once and used both as the TextView field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'OnClick'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    tvRegisterAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_confirm, "field 'tvRegisterConfirm' and method 'OnClick'");
    target.tvRegisterConfirm = Utils.castView(view, R.id.tv_register_confirm, "field 'tvRegisterConfirm'", TextView.class);
    tvRegisterConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cb_protocol =  Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    // Click-only views: the private agreement link, the close icon and the login link have no
    // field on the target.
    view = Utils.findRequiredView(source, R.id.tv_register_agreement_private, "method 'OnClick'");
    tvRegisterAgreementPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // OnClick handles tv_login_login in the same branch as iv_close: it hides the keyboard and
    // finishes.
    view = Utils.findRequiredView(source, R.id.tv_login_login, "method 'OnClick'");
    tvLoginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied locally so its fields can be cleared after this.target is nulled; a
    // second unbind throws.
    CxczRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterCode = null;
    target.tvRegisterGetCode = null;
    target.etRegisterPassword = null;
    target.tvRegisterAgreement = null;
    target.tvRegisterConfirm = null;
    target.cb_protocol=null;

    // Removing each listener releases the activity that the anonymous listener captured.
    tvRegisterGetCodeView.setOnClickListener(null);
    tvRegisterGetCodeView = null;
    tvRegisterAgreementView.setOnClickListener(null);
    tvRegisterAgreementView = null;
    tvRegisterConfirmView.setOnClickListener(null);
    tvRegisterConfirmView = null;
    tvRegisterAgreementPrivateView.setOnClickListener(null);
    tvRegisterAgreementPrivateView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvLoginLoginView.setOnClickListener(null);
    tvLoginLoginView = null;
  }
}
