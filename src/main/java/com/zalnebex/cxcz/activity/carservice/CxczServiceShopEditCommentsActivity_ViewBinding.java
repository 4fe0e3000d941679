/*
 * Connects the shop comment form's layout views to fields of CxczServiceShopEditCommentsActivity
 * and sends clicks on view_chose_type to the activity's OnClick. The constructor looks up each
 * view by id and fails if one is missing. unbind reverses this: it clears the fields and detaches
 * the listener, and it works only once.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.view.AutoWrapTabView;

/**
 * Binds the shop comment form's views and routes the add-media button to OnClick.
 */
public class CxczServiceShopEditCommentsActivity_ViewBinding implements Unbinder {
  private CxczServiceShopEditCommentsActivity target;

  /**
   * Holds the clickable view separately so unbind can still remove its listener after the target's
   * field is cleared.
   */
  private View viewChoseType;

  public CxczServiceShopEditCommentsActivity_ViewBinding(CxczServiceShopEditCommentsActivity target) {
    // With no root view given, lookups run from the activity window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public CxczServiceShopEditCommentsActivity_ViewBinding(final CxczServiceShopEditCommentsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etContentEditComments = Utils.findRequiredViewAsType(source, R.id.et_content_edit_comments, "field 'etContentEditComments'", EditText.class);
    target.rvEditComments = Utils.findRequiredViewAsType(source, R.id.rv_edit_comments, "field 'rvEditComments'", RecyclerView.class);
    target.autoWrapView = Utils.findRequiredViewAsType(source, R.id.autoWrapView, "field 'autoWrapView'", AutoWrapTabView.class);
    target.tv_chose_title = Utils.findRequiredViewAsType(source, R.id.tv_chose_title, "field 'tv_chose_title'", TextView.class);
    target.activityWantFact = Utils.findRequiredViewAsType(source, R.id.activity_want_fact, "field 'activityWantFact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_chose_type, "field 'view_chose_type' and method 'OnClick'");
    target.view_chose_type = view;
    viewChoseType = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that comes during the same
    // frame, so a double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczServiceShopEditCommentsActivity target = this.target;
    // target is set to null just below, so a second unbind reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentEditComments = null;
    target.rvEditComments = null;
    target.autoWrapView = null;
    target.tv_chose_title = null;
    target.activityWantFact = null;
    target.view_chose_type = null;

    // Removing the listener ends the view's reference to this binding and, through it, to the
    // activity.
    viewChoseType.setOnClickListener(null);
    viewChoseType = null;
  }
}
