/*
 * Connects CxczQuestionAnswersListActivity to its layout. The constructor looks up each required
 * view by id under the source view, casts it to the declared widget type and stores it in the
 * activity's fields. Clicks on the bt button and the base_cxcz_activity_back view go to the
 * activity's onClick through debouncing listeners. unbind undoes all of this once, clearing the
 * fields and both listeners, and must not be called twice.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class CxczQuestionAnswersListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * released.
   */
  private CxczQuestionAnswersListActivity target;

  /**
   * Kept so unbind can detach the listener it attached, because unbind nulls the activity's own bt
   * field first.
   */
  private View btView;

  private View baseCxczActivityBackView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's current content.
   */
  public CxczQuestionAnswersListActivity_ViewBinding(
      CxczQuestionAnswersListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczQuestionAnswersListActivity_ViewBinding(
      final CxczQuestionAnswersListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is what ButterKnife names in its failure message if the id is absent
    // or the view has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tv_ask = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tv_ask'", TextView.class);
    target.tv_ask_time = Utils.findRequiredViewAsType(source, R.id.tv_ask_time, "field 'tv_ask_time'", TextView.class);
    target.rl_num = Utils.findRequiredViewAsType(source, R.id.rl_num, "field 'rl_num'", RelativeLayout.class);
    target.tv_answer_num = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tv_answer_num'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    // bt is looked up once, and that one view is both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.base_cxcz_activity_title_text = Utils.findRequiredViewAsType(source, R.id.base_cxcz_activity_title_text, "field 'base_cxcz_activity_title_text'", TextView.class);
    target.twinklingRefreshLayout = Utils.findRequiredViewAsType(source, R.id.twinklingRefreshLayout, "field 'twinklingRefreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.base_cxcz_activity_back, "method 'onClick'");
    baseCxczActivityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczQuestionAnswersListActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tv_ask = null;
    target.tv_ask_time = null;
    target.rl_num = null;
    target.tv_answer_num = null;
    target.tv_empty = null;
    target.et = null;
    target.bt = null;
    target.base_cxcz_activity_title_text = null;
    target.twinklingRefreshLayout = null;

    btView.setOnClickListener(null);
    btView = null;
    baseCxczActivityBackView.setOnClickListener(null);
    baseCxczActivityBackView = null;
  }
}
