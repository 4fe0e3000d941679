/*
 * Assigns CxczPayPasswordActivity's four view fields from its layout and sends clicks on the
 * get-code and confirm views to its OnClick method. The one-argument constructor searches the
 * window's decor view. unbind removes both click listeners and nulls every field it set, and it
 * may be called only once.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private CxczPayPasswordActivity target;

  /**
   * Kept only so unbind can detach the listener it attached; the same view is also stored on the
   * activity as tvPayPasswordGetCode.
   */
  private View getCodeView;

  private View confirmView;

  public CxczPayPasswordActivity_ViewBinding(CxczPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczPayPasswordActivity_ViewBinding(final CxczPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another type fails here, with the quoted field name in the
    // message, so layout mismatches show up at bind time.
    target.tvPayPasswordPhone = Utils.findRequiredViewAsType(source, R.id.tv_payPassword_phone, "field 'tvPayPasswordPhone'", TextView.class);
    target.etPayPassword = Utils.findRequiredViewAsType(source, R.id.et_payPassword, "field 'etPayPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_payPassword_getCode, "field 'tvPayPasswordGetCode' and method 'OnClick'");
    target.tvPayPasswordGetCode = Utils.castView(view, R.id.tv_payPassword_getCode, "field 'tvPayPasswordGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not send
    // two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payPassword_confirm, "field 'tvPayPasswordConfirm' and method 'OnClick'");
    target.tvPayPasswordConfirm = Utils.castView(view, R.id.tv_payPassword_confirm, "field 'tvPayPasswordConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CxczPayPasswordActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPasswordPhone = null;
    target.etPayPassword = null;
    target.tvPayPasswordGetCode = null;
    target.tvPayPasswordConfirm = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
