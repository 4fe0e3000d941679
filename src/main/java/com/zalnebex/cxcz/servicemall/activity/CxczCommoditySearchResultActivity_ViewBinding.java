/*
 * Connects the activity's annotated fields and click handler to views found under a given root: it
 * fills mSearchContentEt and rv_common and sends clicks on both the back button and the search
 * text to onViewClicked through debouncing listeners. unbind reverses this once, clearing the
 * fields and detaching the listeners.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCommoditySearchResultActivity_ViewBinding implements Unbinder {
  private CxczCommoditySearchResultActivity target;

  private View searchBackBtnView;

  private View tvSearchView;

  @UiThread
  public CxczCommoditySearchResultActivity_ViewBinding(CxczCommoditySearchResultActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // calls ButterKnife.bind only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczCommoditySearchResultActivity_ViewBinding(
      final CxczCommoditySearchResultActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another view type, and the quoted text
    // names the field or method in that error.
    target.mSearchContentEt = Utils.findRequiredViewAsType(source,
        R.id.common_search_content, "field 'mSearchContentEt'", EditText.class);
    target.rv_common = Utils.findRequiredViewAsType(source,
        R.id.rv_common, "field 'rv_common'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_back_btn, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener.
    searchBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczCommoditySearchResultActivity target = this.target;
    // A second call to unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchContentEt = null;
    target.rv_common = null;

    searchBackBtnView.setOnClickListener(null);
    searchBackBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
