/*
 * Connects the layout's views to CxczSetPayPasswordAgainActivity. The constructor finds each
 * required view by id under a source view, stores it in the activity's fields, and attaches a
 * debouncing click listener that forwards to the activity's OnClick. References to every view
 * given a listener are kept here, so that unbind can later detach those listeners and null the
 * activity's fields. The constructor must run before any tap can be handled, and unbind may run at
 * most once afterward.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSetPayPasswordAgainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private CxczSetPayPasswordAgainActivity target;

  /**
   * Each view that received a click listener is kept only so unbind can remove it. The space key
   * and the six boxes have no entry here because they get no listener.
   */
  private View ivSetPayPsaswordOneView;

  private View ivSetPayPsaswordTwoView;

  private View ivSetPayPsaswordThreeView;

  private View ivSetPayPsaswordFourView;

  private View ivSetPayPsaswordFiveView;

  private View ivSetPayPsaswordSexView;

  private View ivSetPayPsaswordSevenView;

  private View ivSetPayPsaswordEightView;

  private View ivSetPayPsaswordNineView;

  private View ivSetPayPsaswordZeroView;

  private View ivSetPayPsaswordDelView;

  private View tvSetPayPasswordAgainView;

  public CxczSetPayPasswordAgainActivity_ViewBinding(CxczSetPayPasswordAgainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which every id is searched; target receives the fields and the
   * forwarded clicks.
   */
  public CxczSetPayPasswordAgainActivity_ViewBinding(final CxczSetPayPasswordAgainActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view has the wrong class. A layout that drops one of these ids therefore fails
    // at bind time rather than at the first tap.
    target.tvSetPayPassword1 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword1, "field 'tvSetPayPassword1'", TextView.class);
    target.tvSetPayPassword2 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword2, "field 'tvSetPayPassword2'", TextView.class);
    target.tvSetPayPassword3 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword3, "field 'tvSetPayPassword3'", TextView.class);
    target.tvSetPayPassword4 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword4, "field 'tvSetPayPassword4'", TextView.class);
    target.tvSetPayPassword5 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword5, "field 'tvSetPayPassword5'", TextView.class);
    target.tvSetPayPassword6 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword6, "field 'tvSetPayPassword6'", TextView.class);
    // A view that needs both a field and a click handler is first found untyped, then cast for the
    // field. That same instance gets the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_one, "field 'ivSetPayPsaswordOne' and method 'OnClick'");
    target.ivSetPayPsaswordOne = Utils.castView(view, R.id.iv_setPayPsasword_one, "field 'ivSetPayPsaswordOne'", ImageView.class);
    ivSetPayPsaswordOneView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, across all such listeners, so a fast double tap adds one
    // digit rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_two, "field 'ivSetPayPsaswordTwo' and method 'OnClick'");
    target.ivSetPayPsaswordTwo = Utils.castView(view, R.id.iv_setPayPsasword_two, "field 'ivSetPayPsaswordTwo'", ImageView.class);
    ivSetPayPsaswordTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_three, "field 'ivSetPayPsaswordThree' and method 'OnClick'");
    target.ivSetPayPsaswordThree = Utils.castView(view, R.id.iv_setPayPsasword_three, "field 'ivSetPayPsaswordThree'", ImageView.class);
    ivSetPayPsaswordThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_four, "field 'ivSetPayPsaswordFour' and method 'OnClick'");
    target.ivSetPayPsaswordFour = Utils.castView(view, R.id.iv_setPayPsasword_four, "field 'ivSetPayPsaswordFour'", ImageView.class);
    ivSetPayPsaswordFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_five, "field 'ivSetPayPsaswordFive' and method 'OnClick'");
    target.ivSetPayPsaswordFive = Utils.castView(view, R.id.iv_setPayPsasword_five, "field 'ivSetPayPsaswordFive'", ImageView.class);
    ivSetPayPsaswordFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_sex, "field 'ivSetPayPsaswordSex' and method 'OnClick'");
    target.ivSetPayPsaswordSex = Utils.castView(view, R.id.iv_setPayPsasword_sex, "field 'ivSetPayPsaswordSex'", ImageView.class);
    ivSetPayPsaswordSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_seven, "field 'ivSetPayPsaswordSeven' and method 'OnClick'");
    target.ivSetPayPsaswordSeven = Utils.castView(view, R.id.iv_setPayPsasword_seven, "field 'ivSetPayPsaswordSeven'", ImageView.class);
    ivSetPayPsaswordSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_eight, "field 'ivSetPayPsaswordEight' and method 'OnClick'");
    target.ivSetPayPsaswordEight = Utils.castView(view, R.id.iv_setPayPsasword_eight, "field 'ivSetPayPsaswordEight'", ImageView.class);
    ivSetPayPsaswordEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_nine, "field 'ivSetPayPsaswordNine' and method 'OnClick'");
    target.ivSetPayPsaswordNine = Utils.castView(view, R.id.iv_setPayPsasword_nine, "field 'ivSetPayPsaswordNine'", ImageView.class);
    ivSetPayPsaswordNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The space key is bound to a field only. No listener is set, so tapping it never reaches
    // OnClick, and unbind has no listener to remove for it.
    target.ivSetPayPsaswordSpace = Utils.findRequiredViewAsType(source, R.id.iv_setPayPsasword_space, "field 'ivSetPayPsaswordSpace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_zero, "field 'ivSetPayPsaswordZero' and method 'OnClick'");
    target.ivSetPayPsaswordZero = Utils.castView(view, R.id.iv_setPayPsasword_zero, "field 'ivSetPayPsaswordZero'", ImageView.class);
    ivSetPayPsaswordZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_del, "field 'ivSetPayPsaswordDel' and method 'OnClick'");
    target.ivSetPayPsaswordDel = Utils.castView(view, R.id.iv_setPayPsasword_del, "field 'ivSetPayPsaswordDel'", ImageView.class);
    ivSetPayPsaswordDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The confirm view has no field on the activity. It is found only to get its listener, and
    // OnClick recognises it by id.
    view = Utils.findRequiredView(source, R.id.tv_setPayPasswordAgain, "method 'OnClick'");
    tvSetPayPasswordAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying and then clearing target first means a repeated call hits the exception instead of
    // nulling the fields twice.
    CxczSetPayPasswordAgainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. After this,
    // updateUi would fail on null boxes, so no key handling may run after unbind.
    target.tvSetPayPassword1 = null;
    target.tvSetPayPassword2 = null;
    target.tvSetPayPassword3 = null;
    target.tvSetPayPassword4 = null;
    target.tvSetPayPassword5 = null;
    target.tvSetPayPassword6 = null;
    target.ivSetPayPsaswordOne = null;
    target.ivSetPayPsaswordTwo = null;
    target.ivSetPayPsaswordThree = null;
    target.ivSetPayPsaswordFour = null;
    target.ivSetPayPsaswordFive = null;
    target.ivSetPayPsaswordSex = null;
    target.ivSetPayPsaswordSeven = null;
    target.ivSetPayPsaswordEight = null;
    target.ivSetPayPsaswordNine = null;
    target.ivSetPayPsaswordSpace = null;
    target.ivSetPayPsaswordZero = null;
    target.ivSetPayPsaswordDel = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener, and the reference stored here is then dropped as well.
    ivSetPayPsaswordOneView.setOnClickListener(null);
    ivSetPayPsaswordOneView = null;
    ivSetPayPsaswordTwoView.setOnClickListener(null);
    ivSetPayPsaswordTwoView = null;
    ivSetPayPsaswordThreeView.setOnClickListener(null);
    ivSetPayPsaswordThreeView = null;
    ivSetPayPsaswordFourView.setOnClickListener(null);
    ivSetPayPsaswordFourView = null;
    ivSetPayPsaswordFiveView.setOnClickListener(null);
    ivSetPayPsaswordFiveView = null;
    ivSetPayPsaswordSexView.setOnClickListener(null);
    ivSetPayPsaswordSexView = null;
    ivSetPayPsaswordSevenView.setOnClickListener(null);
    ivSetPayPsaswordSevenView = null;
    ivSetPayPsaswordEightView.setOnClickListener(null);
    ivSetPayPsaswordEightView = null;
    ivSetPayPsaswordNineView.setOnClickListener(null);
    ivSetPayPsaswordNineView = null;
    ivSetPayPsaswordZeroView.setOnClickListener(null);
    ivSetPayPsaswordZeroView = null;
    ivSetPayPsaswordDelView.setOnClickListener(null);
    ivSetPayPsaswordDelView = null;
    tvSetPayPasswordAgainView.setOnClickListener(null);
    tvSetPayPasswordAgainView = null;
  }
}
