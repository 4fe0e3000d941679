/*
 * Connects the views of a search screen to fields of CxczSearchActivity and sends clicks on its
 * back button, delete button and search view to the activity's one onViewClicked method. The
 * constructor finds each view by id under a root view, casts it and stores it on the activity, and
 * keeps the clickable views here. unbind later nulls those activity fields and removes the
 * listeners, and it may run only once.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSearchActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private CxczSearchActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's fields are cleared; the tv_search
   * view has no activity field, so tvSearchView is its only reference here.
   */
  private View searchBackBtnView;

  private View searchDeleteBtnView;

  private View tvSearchView;

  /**
   * The window's decor view is the root, so the activity's content view must already be set or the
   * required lookups fail.
   */
  public CxczSearchActivity_ViewBinding(CxczSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczSearchActivity_ViewBinding(final CxczSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, when the id is not
    // in the layout, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.search_back_btn, "field 'mSearchBackBtn' and method 'onViewClicked'");
    target.mSearchBackBtn = Utils.castView(view, R.id.search_back_btn, "field 'mSearchBackBtn'", ImageView.class);
    searchBackBtnView = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled; every click here goes to the same onViewClicked, which receives the view that was
    // pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchContentEt = Utils.findRequiredViewAsType(source, R.id.common_search_content, "field 'mSearchContentEt'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_toll = Utils.findRequiredViewAsType(source, R.id.rb_toll, "field 'rb_toll'", RadioButton.class);
    target.rb_service = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rb_service'", RadioButton.class);
    target.rb_road = Utils.findRequiredViewAsType(source, R.id.rb_road, "field 'rb_road'", RadioButton.class);
    target.mSearchListHistoryRv = Utils.findRequiredViewAsType(source, R.id.searchListHistoryRv, "field 'mSearchListHistoryRv'", RecyclerView.class);
    target.mSearchHistoryLl = Utils.findRequiredViewAsType(source, R.id.search_history_ll, "field 'mSearchHistoryLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_delete_btn, "field 'search_delete_btn' and method 'onViewClicked'");
    target.search_delete_btn = Utils.castView(view, R.id.search_delete_btn, "field 'search_delete_btn'", TextView.class);
    searchDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound for this view; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczSearchActivity target = this.target;
    // A repeated unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBackBtn = null;
    target.mSearchContentEt = null;
    target.radioGroup = null;
    target.rb_toll = null;
    target.rb_service = null;
    target.rb_road = null;
    target.mSearchListHistoryRv = null;
    target.mSearchHistoryLl = null;
    target.search_delete_btn = null;

    // Removing each listener drops the anonymous class's captured reference to the activity.
    searchBackBtnView.setOnClickListener(null);
    searchBackBtnView = null;
    searchDeleteBtnView.setOnClickListener(null);
    searchDeleteBtnView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
