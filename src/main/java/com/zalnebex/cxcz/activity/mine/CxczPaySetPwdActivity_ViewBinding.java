/*
 * Assigns CxczPaySetPwdActivity's two password fields from its layout and sends clicks on the
 * bt_next view to its onClick. The one-argument constructor uses the window's decor view as the
 * search root. unbind clears both fields and the listener, and throws if the binding was already
 * released.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPaySetPwdActivity_ViewBinding implements Unbinder {
  private CxczPaySetPwdActivity target;

  /**
   * Held only so unbind can detach the listener; unlike the other views, this one is not stored on
   * the activity.
   */
  private View nextView;

  public CxczPaySetPwdActivity_ViewBinding(CxczPaySetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczPaySetPwdActivity_ViewBinding(final CxczPaySetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'et_pwd_confirm'", EditText.class);
    // The view is required even though no field receives it: a missing bt_next fails binding, with
    // the method name in the message.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CxczPaySetPwdActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_pwd_confirm = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
