/*
 * Binds CxczBindAlipayActivity's two input fields and its confirm button during ButterKnife.bind,
 * and routes confirm clicks to the activity's OnClick. unbind clears the fields and detaches the
 * click listener, and calling it twice throws.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczBindAlipayActivity_ViewBinding implements Unbinder {
  private CxczBindAlipayActivity target;

  private View tvBindAlipayConfirmView;

  public CxczBindAlipayActivity_ViewBinding(CxczBindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczBindAlipayActivity_ViewBinding(final CxczBindAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.etBindAlipayNum = Utils.findRequiredViewAsType(source, R.id.et_bindAlipay_num, "field 'etBindAlipayNum'", EditText.class);
    target.etBindAlipayName = Utils.findRequiredViewAsType(source, R.id.et_bindAlipay_name, "field 'etBindAlipayName'", EditText.class);
    // The confirm view is both a field and a click target, so it is looked up once and reused for
    // both.
    view = Utils.findRequiredView(source, R.id.tv_bindAlipay_confirm, "field 'tvBindAlipayConfirm' and method 'OnClick'");
    target.tvBindAlipayConfirm = Utils.castView(view, R.id.tv_bindAlipay_confirm, "field 'tvBindAlipayConfirm'", TextView.class);
    tvBindAlipayConfirmView = view;
    // Debouncing drops a tap that follows another too closely, which reduces duplicate bind
    // requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczBindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindAlipayNum = null;
    target.etBindAlipayName = null;
    target.tvBindAlipayConfirm = null;

    // The separate view reference lets the listener be removed after the activity's field has
    // already been nulled.
    tvBindAlipayConfirmView.setOnClickListener(null);
    tvBindAlipayConfirmView = null;
  }
}
