/*
 * Binds the pay-password screen for ButterKnife. The constructor finds each required view in the
 * source tree, casts it and assigns it to the activity's field. It also attaches debounced click
 * listeners to four views, and each one calls the activity's onClick. unbind reverses this by
 * clearing the fields and removing those listeners, and a second unbind throws.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPayCorrectPwdActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, so null means the bindings are already gone.
   */
  private CxczPayCorrectPwdActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners; that includes bt_next,
   * which has no field in the activity.
   */
  private View rlPwdView;

  private View rlPhoneView;

  private View tvGetCodeView;

  private View btNextView;

  @UiThread
  public CxczPayCorrectPwdActivity_ViewBinding(CxczPayCorrectPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczPayCorrectPwdActivity_ViewBinding(final CxczPayCorrectPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent, and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.rl_pwd, "field 'rl_pwd' and method 'onClick'");
    target.rl_pwd = Utils.castView(view, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    rlPwdView = view;
    // DebouncingOnClickListener ignores further clicks until its shared flag is reset on the main
    // thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tv_pwd_title'", TextView.class);
    target.view_pwd_line = Utils.findRequiredView(source, R.id.view_pwd_line, "field 'view_pwd_line'");
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'onClick'");
    target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    target.view_phone_line = Utils.findRequiredView(source, R.id.view_phone_line, "field 'view_phone_line'");
    target.ll_pwd_correct = Utils.findRequiredViewAsType(source, R.id.ll_pwd_correct, "field 'll_pwd_correct'", LinearLayout.class);
    target.ll_pwd_phone = Utils.findRequiredViewAsType(source, R.id.ll_pwd_phone, "field 'll_pwd_phone'", LinearLayout.class);
    target.et_pwd_yuan = Utils.findRequiredViewAsType(source, R.id.et_pwd_yuan, "field 'et_pwd_yuan'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'et_pwd_confirm'", EditText.class);
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_pwd_phone = Utils.findRequiredViewAsType(source, R.id.et_pwd_phone, "field 'et_pwd_phone'", EditText.class);
    target.et_pwd_confirm_phone = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm_phone, "field 'et_pwd_confirm_phone'", EditText.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'et_auth_code'", EditText.class);
    // bt_next is bound only for its click, so it is kept here and not in the activity.
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczPayCorrectPwdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_pwd = null;
    target.tv_pwd_title = null;
    target.view_pwd_line = null;
    target.rl_phone = null;
    target.tv_phone_title = null;
    target.view_phone_line = null;
    target.ll_pwd_correct = null;
    target.ll_pwd_phone = null;
    target.et_pwd_yuan = null;
    target.et_pwd = null;
    target.et_pwd_confirm = null;
    target.tv_phone_number = null;
    target.tv_getCode = null;
    target.et_pwd_phone = null;
    target.et_pwd_confirm_phone = null;
    target.et_auth_code = null;

    // Removing the listeners drops the anonymous listeners, and with them their references to the
    // target.
    rlPwdView.setOnClickListener(null);
    rlPwdView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
