/*
 * Connects the search-result screen's map, result list, bottom navigation panel and search bar to
 * fields of CxczSearchResultActivity. The constructor looks up each view by id under a root view,
 * checks its type and assigns it. Four clickable views also get listeners that all call the
 * activity's single onViewClicked with the pressed view. unbind must be called at most once: it
 * clears the activity fields and then detaches the four listeners that this object keeps
 * references to.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zalnebex.cxcz.R;

public class CxczSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a second call can be detected and rejected.
   */
  private CxczSearchResultActivity target;

  /**
   * The four View fields exist only so unbind can reach the clickable views once the activity's
   * own fields are nulled.
   */
  private View navBottomGoBtnView;

  private View navBottomLlView;

  private View searchBackBtnView;

  private View searchContentEtView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be inflated before
   * binding.
   */
  public CxczSearchResultActivity_ViewBinding(CxczSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczSearchResultActivity_ViewBinding(final CxczSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class, here the map library's MapView.
    target.mSearchResultMap = Utils.findRequiredViewAsType(source, R.id.searchResultMap, "field 'mSearchResultMap'", MapView.class);
    target.mSearchResultListRv = Utils.findRequiredViewAsType(source, R.id.search_result_list_rv, "field 'mSearchResultListRv'", RecyclerView.class);
    target.mNavBottomTitle = Utils.findRequiredViewAsType(source, R.id.nav_bottom_title, "field 'mNavBottomTitle'", TextView.class);
    target.mNavBottomDistance = Utils.findRequiredViewAsType(source, R.id.nav_bottom_distance, "field 'mNavBottomDistance'", TextView.class);
    target.mNavBottomAddress = Utils.findRequiredViewAsType(source, R.id.nav_bottom_address, "field 'mNavBottomAddress'", TextView.class);
    target.mNavBottomCode = Utils.findRequiredViewAsType(source, R.id.nav_bottom_code, "field 'mNavBottomCode'", TextView.class);
    // The go button is both assigned to a field and made clickable, so it appears in both halves
    // of unbind.
    view = Utils.findRequiredView(source, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn' and method 'onViewClicked'");
    target.mNavBottomGoBtn = Utils.castView(view, R.id.nav_bottom_go_btn, "field 'mNavBottomGoBtn'", ImageView.class);
    navBottomGoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom panel container and the go button inside it each get their own listener, and both
    // call the same handler.
    view = Utils.findRequiredView(source, R.id.nav_bottom_ll, "field 'mNavBottomLl' and method 'onViewClicked'");
    target.mNavBottomLl = Utils.castView(view, R.id.nav_bottom_ll, "field 'mNavBottomLl'", LinearLayout.class);
    navBottomLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back_btn, "field 'mSearchBackBtn' and method 'onViewClicked'");
    target.mSearchBackBtn = Utils.castView(view, R.id.search_back_btn, "field 'mSearchBackBtn'", ImageView.class);
    searchBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is typed as a TextView and bound with a click listener rather than used only for
    // text, so a tap on it reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_content_et, "field 'mSearchContentEt' and method 'onViewClicked'");
    target.mSearchContentEt = Utils.castView(view, R.id.search_content_et, "field 'mSearchContentEt'", TextView.class);
    searchContentEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and only as a field, with no listener, so unbind only has to null it.
    target.mSearchResultDataFl = Utils.findRequiredViewAsType(source, R.id.search_result_data_fl, "field 'mSearchResultDataFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CxczSearchResultActivity target = this.target;
    // Throws on a second unbind, because the target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from using views that belong to a layout that is
    // going away.
    target.mSearchResultMap = null;
    target.mSearchResultListRv = null;
    target.mNavBottomTitle = null;
    target.mNavBottomDistance = null;
    target.mNavBottomAddress = null;
    target.mNavBottomCode = null;
    target.mNavBottomGoBtn = null;
    target.mNavBottomLl = null;
    target.mSearchBackBtn = null;
    target.mSearchContentEt = null;
    target.mSearchResultDataFl = null;

    // Clearing the listeners removes each anonymous class's captured reference to the activity
    // from the views.
    navBottomGoBtnView.setOnClickListener(null);
    navBottomGoBtnView = null;
    navBottomLlView.setOnClickListener(null);
    navBottomLlView = null;
    searchBackBtnView.setOnClickListener(null);
    searchBackBtnView = null;
    searchContentEtView.setOnClickListener(null);
    searchContentEtView = null;
  }
}
