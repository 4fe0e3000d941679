/*
 * Looks up each bound view in the given root, assigns it to the activity's fields, and routes
 * clicks on view_chose_type to the activity's OnClick through a debouncing listener; unbind clears
 * those fields and removes that listener.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderCommentActivity_ViewBinding implements Unbinder {
  private CxczOrderCommentActivity target;

  private View viewChoseTypeView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set, or the required
   * lookups fail.
   */
  public CxczOrderCommentActivity_ViewBinding(CxczOrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczOrderCommentActivity_ViewBinding(final CxczOrderCommentActivity target, View source) {
    this.target = target;

    View view;
    target.etContentEditComments = Utils.findRequiredViewAsType(source, R.id.et_content_edit_comments, "field 'etContentEditComments'", EditText.class);
    target.rvEditComments = Utils.findRequiredViewAsType(source, R.id.rv_edit_comments, "field 'rvEditComments'", RecyclerView.class);
    target.activityWantFact = Utils.findRequiredViewAsType(source, R.id.cxcz_activity_want_fact, "field 'activityWantFact'", LinearLayout.class);
    target.tv_chose_title = Utils.findRequiredViewAsType(source, R.id.tv_chose_title, "field 'tv_chose_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_chose_type, "field 'view_chose_type' and method 'OnClick'");
    target.view_chose_type = view;
    // Kept separately so unbind can still remove the click listener after the activity's field has
    // been set to null.
    viewChoseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczOrderCommentActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentEditComments = null;
    target.rvEditComments = null;
    target.activityWantFact = null;
    target.tv_chose_title = null;
    target.view_chose_type = null;
    target.tv_title = null;

    viewChoseTypeView.setOnClickListener(null);
    viewChoseTypeView = null;
  }
}
