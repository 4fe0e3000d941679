/*
 * Connects CxczPersonalScoreActivity's layout to its fields and to its onClick(View). The
 * RecyclerView, score text and root layout become fields. The score text, back button,
 * more-details link and pay link each get a debouncing listener that forwards the tapped view.
 * Lookups throw through ButterKnife when an id is missing or has the wrong type, and unbind()
 * clears the three fields and all four listeners.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPersonalScoreActivity_ViewBinding implements Unbinder {
  private CxczPersonalScoreActivity target;

  /**
   * Only views that were given a listener are remembered here, so that unbind() can detach it.
   */
  private View tvScoresView;

  private View baseCxczActivityBackView;

  private View tvScoreMoreView;

  private View tvScorePayView;

  public CxczPersonalScoreActivity_ViewBinding(CxczPersonalScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; the one-argument constructor passes the window's
   * decor view.
   */
  public CxczPersonalScoreActivity_ViewBinding(final CxczPersonalScoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    // tv_scores serves as both a field and a click source, so it is fetched as a plain View, cast
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_scores, "field 'tv_scores' and method 'onClick'");
    target.tv_scores = Utils.castView(view, R.id.tv_scores, "field 'tv_scores'", TextView.class);
    tvScoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.base_cxcz_activity_back, "method 'onClick'");
    baseCxczActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_more, "method 'onClick'");
    tvScoreMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_pay, "method 'onClick'");
    tvScorePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczPersonalScoreActivity target = this.target;
    // target is cleared before anything else, so a second unbind() throws instead of acting on
    // references that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_scores = null;
    target.rootView = null;

    tvScoresView.setOnClickListener(null);
    tvScoresView = null;
    baseCxczActivityBackView.setOnClickListener(null);
    baseCxczActivityBackView = null;
    tvScoreMoreView.setOnClickListener(null);
    tvScoreMoreView = null;
    tvScorePayView.setOnClickListener(null);
    tvScorePayView = null;
  }
}
