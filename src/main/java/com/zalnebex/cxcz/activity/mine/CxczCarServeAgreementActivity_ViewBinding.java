/*
 * Binds the consent screen's tv_agree and tv_content fields and routes clicks on them and on
 * bt_finish to the activity's onClick(View). All lookups happen in the constructor, which throws
 * if any of the three ids is missing from the layout. unbind() may be called only once; it nulls
 * the two activity fields, detaches the three listeners and drops the target.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCarServeAgreementActivity_ViewBinding implements Unbinder {
  private CxczCarServeAgreementActivity target;

  private View tvAgreeView;

  private View tvContentView;

  private View btFinishView;

  /**
   * Searches the window decor view, so the activity's content view must be set before this runs.
   */
  public CxczCarServeAgreementActivity_ViewBinding(CxczCarServeAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczCarServeAgreementActivity_ViewBinding(final CxczCarServeAgreementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onClick'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'onClick'");
    target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_finish has no activity field; btFinishView is the only kept reference, used solely to
    // clear its listener in unbind().
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Holding target in a local lets the fields be cleared after this.target is set to null, which
    // marks the bindings cleared so a repeat call throws.
    CxczCarServeAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agree = null;
    target.tv_content = null;

    // Each listener captures target, so clearing them breaks the references from the views back to
    // the activity.
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
  }
}
