/*
 * Wires NewsMainActivity's views. It assigns the search field and the ViewPager, and it routes
 * clicks from the search field, back button, search layout and search text to target.onClick. Each
 * click goes through butterknife's DebouncingOnClickListener. The clickable views are kept in
 * fields so unbind can remove their listeners.
 */
package com.zalnebex.cxcz.news;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class NewsMainActivity_ViewBinding implements Unbinder {
  private NewsMainActivity target;

  private View commonSearchContentView;

  private View ivBackView;

  private View rlSearchView;

  private View tvSearchView;

  @UiThread
  public NewsMainActivity_ViewBinding(NewsMainActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsMainActivity_ViewBinding(final NewsMainActivity target, View source) {
    this.target = target;

    View view;
    // The search field is both assigned to a field and given a click listener, so it is fetched
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.common_search_content, "field 'common_search_content' and method 'onClick'");
    target.common_search_content = Utils.castView(view, R.id.common_search_content, "field 'common_search_content'", EditText.class);
    commonSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsMainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_search_content = null;
    target.mViewPager = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity through target.
    commonSearchContentView.setOnClickListener(null);
    commonSearchContentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
