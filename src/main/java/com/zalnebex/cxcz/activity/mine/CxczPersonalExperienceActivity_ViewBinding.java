/*
 * Wires the views of CxczPersonalExperienceActivity's layout into its fields and sends clicks on
 * three of them to its onClick(View). The two-argument constructor does every lookup against one
 * root view, and ButterKnife throws if an id is missing or has the wrong type. unbind() reverses
 * this by nulling the activity's fields and detaching the listeners, and it may run only once.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPersonalExperienceActivity_ViewBinding implements Unbinder {
  private CxczPersonalExperienceActivity target;

  /**
   * Only views that get a click listener are kept here, so that unbind() can detach it; views
   * bound only as fields need no such reference.
   */
  private View tvScoresView;

  private View baseCxczActivityBackView;

  private View tvScoreMoreView;

  /**
   * Searches from the activity window's decor view, so the content view must already be set when
   * this runs.
   */
  public CxczPersonalExperienceActivity_ViewBinding(CxczPersonalExperienceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczPersonalExperienceActivity_ViewBinding(final CxczPersonalExperienceActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_scores is both a field and a click source, so it is first looked up as a plain View, then
    // cast for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_scores, "field 'tv_scores' and method 'onClick'");
    target.tv_scores = Utils.castView(view, R.id.tv_scores, "field 'tv_scores'", TextView.class);
    tvScoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sb_1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_1'", AppCompatSeekBar.class);
    target.sb_2 = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_2'", AppCompatSeekBar.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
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
  }

  @Override
  public void unbind() {
    CxczPersonalExperienceActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of acting on views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_scores = null;
    target.sb_1 = null;
    target.sb_2 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;

    tvScoresView.setOnClickListener(null);
    tvScoresView = null;
    baseCxczActivityBackView.setOnClickListener(null);
    baseCxczActivityBackView = null;
    tvScoreMoreView.setOnClickListener(null);
    tvScoreMoreView = null;
  }
}
