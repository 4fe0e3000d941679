/*
 * Wires the search screen's views and clicks. The two-argument constructor finds the back button,
 * search field, recycler, progress bar and empty layout inside source and sets them on the
 * activity. It also routes back-button and search-text clicks to onViewClicked. unbind reverses
 * this by clearing the fields and detaching both click listeners.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchServiceActivity_ViewBinding implements Unbinder {
  private CxczSearchServiceActivity target;

  private View searchBackBtnView;

  private View tvSearchView;

  @UiThread
  public CxczSearchServiceActivity_ViewBinding(CxczSearchServiceActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczSearchServiceActivity_ViewBinding(final CxczSearchServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.search_back_btn, "field 'mSearchBackBtn' and method 'onViewClicked'");
    target.mSearchBackBtn = Utils.castView(view, R.id.search_back_btn, "field 'mSearchBackBtn'", ImageView.class);
    searchBackBtnView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSearchContentEt = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'mSearchContentEt'", EditText.class);
    target.search_recycleView = Utils.findRequiredViewAsType(source, R.id.search_recycleView, "field 'search_recycleView'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.emptyDataRl = Utils.findRequiredViewAsType(source, R.id.emptyDataRl, "field 'emptyDataRl'", RelativeLayout.class);
    // The search text is only a click target, not a field, so its view is kept only so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczSearchServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBackBtn = null;
    target.mSearchContentEt = null;
    target.search_recycleView = null;
    target.progressbar = null;
    target.emptyDataRl = null;

    searchBackBtnView.setOnClickListener(null);
    searchBackBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
