/*
 * Connects the detail activity's four view fields and the button's click handler to its content
 * view, and undoes both on unbind. The one-argument constructor binds against the window's decor
 * view. The button's debounced listener forwards clicks to the activity's onClick. The button is
 * kept in btClickView so unbind can remove that listener after clearing the fields, and a second
 * unbind throws because target is already null.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczScoresPayDetailActivity_ViewBinding implements Unbinder {
  private CxczScoresPayDetailActivity target;

  private View btClickView;

  @UiThread
  public CxczScoresPayDetailActivity_ViewBinding(CxczScoresPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczScoresPayDetailActivity_ViewBinding(final CxczScoresPayDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The button is looked up once and reused both as the bt field and as the click source.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btClickView = view;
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
    CxczScoresPayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.iv_none = null;
    target.tv_content = null;
    target.bt = null;

    // Removing the listener drops the reference that the anonymous listener holds to the activity.
    btClickView.setOnClickListener(null);
    btClickView = null;
  }
}
