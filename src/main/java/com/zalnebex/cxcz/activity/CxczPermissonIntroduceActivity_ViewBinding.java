/*
 * Wires the confirm button to the activity's onClick through a debouncing listener, which drops
 * rapid repeated taps. It keeps a reference to the button so unbind can remove that listener.
 * unbind throws if called twice, since target is cleared on the first call.
 */
package com.zalnebex.cxcz.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPermissonIntroduceActivity_ViewBinding implements Unbinder {
  private CxczPermissonIntroduceActivity target;

  private View btSureView;

  @UiThread
  public CxczPermissonIntroduceActivity_ViewBinding(CxczPermissonIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczPermissonIntroduceActivity_ViewBinding(final CxczPermissonIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an exception if the layout has no bt_sure view.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
