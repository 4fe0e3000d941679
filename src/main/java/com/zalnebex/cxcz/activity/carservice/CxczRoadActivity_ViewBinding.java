/*
 * Wires a CxczRoadActivity to its views. The constructor looks up the search field, tab bar and
 * pager by id, stores them in the activity's fields, and attaches a debounced click listener to
 * the back icon that calls the activity's OnClick. unbind reverses this once, clearing those
 * fields and the listener.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

/**
 * Binds the search bar, tabs and pages of the highway list and routes the back icon to OnClick.
 */
public class CxczRoadActivity_ViewBinding implements Unbinder {
  private CxczRoadActivity target;

  private View viewIvBackToll;

  public CxczRoadActivity_ViewBinding(CxczRoadActivity target) {
    // Without an explicit root, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CxczRoadActivity_ViewBinding(final CxczRoadActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has another type; the quoted text names
    // the field in that error.
    target.etSearchToll = Utils.findRequiredViewAsType(source, R.id.et_search_toll, "field 'etSearchToll'", EditText.class);
    target.tabToll = Utils.findRequiredViewAsType(source, R.id.tab_toll, "field 'tabToll'", TabLayout.class);
    target.vpToll = Utils.findRequiredViewAsType(source, R.id.vp_toll, "field 'vpToll'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toll, "method 'OnClick'");
    viewIvBackToll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczRoadActivity target = this.target;
    // A second unbind fails because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchToll = null;
    target.tabToll = null;
    target.vpToll = null;

    viewIvBackToll.setOnClickListener(null);
    viewIvBackToll = null;
  }
}
