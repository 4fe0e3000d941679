/*
 * Connects a CxczChangeLoginPasswordActivity to its layout. The constructor looks up three
 * password inputs and the confirm text view, stores them in the activity's fields, and routes
 * confirm taps to the activity's OnClick. unbind undoes all of it and may run only once.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczChangeLoginPasswordActivity_ViewBinding implements Unbinder {
  private CxczChangeLoginPasswordActivity target;

  /**
   * Kept separately so that unbind can still detach the click listener after the activity's own
   * field has been nulled.
   */
  private View tvChangeLoginPasswordConfirmView;

  public CxczChangeLoginPasswordActivity_ViewBinding(CxczChangeLoginPasswordActivity target) {
    // Uses the window's decor view as the search root, so the ids must exist in the activity's
    // current content view.
    this(target, target.getWindow().getDecorView());
  }

  public CxczChangeLoginPasswordActivity_ViewBinding(final CxczChangeLoginPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails here rather than later.
    target.etChangeLoginPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_changeLoginPassword_old, "field 'etChangeLoginPasswordOld'", EditText.class);
    target.etChangeLoginPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_changeLoginPassword_new, "field 'etChangeLoginPasswordNew'", EditText.class);
    target.etChangeLoginPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_changeLoginPassword_again, "field 'etChangeLoginPasswordAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_changeLoginPassword_confirm, "field 'tvChangeLoginPasswordConfirm' and method 'OnClick'");
    target.tvChangeLoginPasswordConfirm = Utils.castView(view, R.id.tv_changeLoginPassword_confirm, "field 'tvChangeLoginPasswordConfirm'", TextView.class);
    tvChangeLoginPasswordConfirmView = view;
    // The debouncing listener drops further taps until the main thread runs a re-enable step
    // posted by the first tap, so one press does not call OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczChangeLoginPasswordActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etChangeLoginPasswordOld = null;
    target.etChangeLoginPasswordNew = null;
    target.etChangeLoginPasswordAgain = null;
    target.tvChangeLoginPasswordConfirm = null;

    tvChangeLoginPasswordConfirmView.setOnClickListener(null);
    tvChangeLoginPasswordConfirmView = null;
  }
}
