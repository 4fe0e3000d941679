/*
 * Links CxczChangePhoneActivity1 to its layout. The constructor fills the number label and the
 * password input and sends taps on the next view to OnClick. unbind clears those fields and the
 * listener, and throws if it is called a second time.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczChangePhoneActivity1_ViewBinding implements Unbinder {
  private CxczChangePhoneActivity1 target;

  /**
   * The next view has no field in the activity, so this reference is unbind's only way to reach it
   * and remove its listener.
   */
  private View tvChangePhoneNextView;

  public CxczChangePhoneActivity1_ViewBinding(CxczChangePhoneActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczChangePhoneActivity1_ViewBinding(final CxczChangePhoneActivity1 target, View source) {
    this.target = target;

    View view;
    target.tvChangePhone = Utils.findRequiredViewAsType(source, R.id.tv_changePhone, "field 'tvChangePhone'", TextView.class);
    target.et_changePhone_pwd = Utils.findRequiredViewAsType(source, R.id.et_changePhone_pwd, "field 'et_changePhone_pwd'", EditText.class);
    // The view is required only as a click target; it is never cast or stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_changePhone_next, "method 'OnClick'");
    tvChangePhoneNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczChangePhoneActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePhone = null;
    target.et_changePhone_pwd = null;

    tvChangePhoneNextView.setOnClickListener(null);
    tvChangePhoneNextView = null;
  }
}
