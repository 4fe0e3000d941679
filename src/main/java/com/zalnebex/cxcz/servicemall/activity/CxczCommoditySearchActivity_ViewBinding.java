/*
 * Connects the search screen's fields to views found in its layout and routes clicks on the back
 * button, the clear button and the search text to onViewClicked. Clicks go through a debouncing
 * listener, which drops repeated clicks that arrive too close together. The clicked views are kept
 * in fields so that unbind can remove their listeners after clearing the screen's view fields.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCommoditySearchActivity_ViewBinding implements Unbinder {
  private CxczCommoditySearchActivity target;

  private View searchBackBtnView;

  private View searchDeleteBtnView;

  private View searchTvView;

  @UiThread
  public CxczCommoditySearchActivity_ViewBinding(CxczCommoditySearchActivity target) {
    // When no source view is given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczCommoditySearchActivity_ViewBinding(final CxczCommoditySearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The back and clear views are each looked up once and then used for both the field and the
    // click handler; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.search_back_btn, "field 'mSearchBackBtn' and method 'onViewClicked'");
    target.mSearchBackBtn = Utils.castView(view, R.id.search_back_btn, "field 'mSearchBackBtn'", ImageView.class);
    searchBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContentEt = Utils.findRequiredViewAsType(source, R.id.common_search_content, "field 'mSearchContentEt'", EditText.class);
    target.mSearchListHistoryRv = Utils.findRequiredViewAsType(source, R.id.searchListHistoryRv, "field 'mSearchListHistoryRv'", RecyclerView.class);
    target.mSearchHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'mSearchHistoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete_btn, "field 'search_delete_btn' and method 'onViewClicked'");
    target.search_delete_btn = Utils.castView(view, R.id.search_delete_btn, "field 'search_delete_btn'", RelativeLayout.class);
    searchDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search text gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCommoditySearchActivity target = this.target;
    // Calling unbind a second time throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBackBtn = null;
    target.mSearchContentEt = null;
    target.mSearchListHistoryRv = null;
    target.mSearchHistoryLl = null;
    target.search_delete_btn = null;

    // Removing the listeners stops them from calling back into the activity after unbind.
    searchBackBtnView.setOnClickListener(null);
    searchBackBtnView = null;
    searchDeleteBtnView.setOnClickListener(null);
    searchDeleteBtnView = null;
    searchTvView.setOnClickListener(null);
    searchTvView = null;
  }
}
