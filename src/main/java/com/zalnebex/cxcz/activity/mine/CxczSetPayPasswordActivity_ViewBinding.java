/*
 * Connects CxczSetPayPasswordActivity's view fields to its layout and routes keypad taps to its
 * OnClick method. The constructor looks up each required view by id, casts it into the matching
 * activity field, and gives every keypad image except the space image a debouncing click listener.
 * It keeps the clickable views in its own fields so that unbind can later detach their listeners.
 * unbind then clears both the activity's fields and those references, and it may run only once.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczSetPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which also marks the binding
   * as cleared.
   */
  private CxczSetPayPasswordActivity target;

  /**
   * Each clickable key is kept here so unbind can remove its listener; the space image has no such
   * field because it never gets a listener.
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

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be in
   * place when this runs, or the required-view lookups fail.
   */
  public CxczSetPayPasswordActivity_ViewBinding(CxczSetPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczSetPayPasswordActivity_ViewBinding(final CxczSetPayPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from the layout. A layout that drops a box therefore fails at bind time rather than
    // later in updateUi.
    target.tvSetPayPassword1 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword1, "field 'tvSetPayPassword1'", TextView.class);
    target.tvSetPayPassword2 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword2, "field 'tvSetPayPassword2'", TextView.class);
    target.tvSetPayPassword3 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword3, "field 'tvSetPayPassword3'", TextView.class);
    target.tvSetPayPassword4 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword4, "field 'tvSetPayPassword4'", TextView.class);
    target.tvSetPayPassword5 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword5, "field 'tvSetPayPassword5'", TextView.class);
    target.tvSetPayPassword6 = Utils.findRequiredViewAsType(source, R.id.tv_setPayPassword6, "field 'tvSetPayPassword6'", TextView.class);
    // Each key follows the same steps: find the view, cast it into the activity field, keep it for
    // unbind, then attach a listener that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_one, "field 'ivSetPayPsaswordOne' and method 'OnClick'");
    target.ivSetPayPsaswordOne = Utils.castView(view, R.id.iv_setPayPsasword_one, "field 'ivSetPayPsaswordOne'", ImageView.class);
    ivSetPayPsaswordOneView = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners and re-enables it
    // with a post to the main thread. A second tap within the same frame, even on another key, is
    // therefore dropped before it reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_two, "field 'ivSetPayPsaswordTwo' and method 'OnClick'");
    target.ivSetPayPsaswordTwo = Utils.castView(view, R.id.iv_setPayPsasword_two, "field 'ivSetPayPsaswordTwo'", ImageView.class);
    ivSetPayPsaswordTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_three, "field 'ivSetPayPsaswordThree' and method 'OnClick'");
    target.ivSetPayPsaswordThree = Utils.castView(view, R.id.iv_setPayPsasword_three, "field 'ivSetPayPsaswordThree'", ImageView.class);
    ivSetPayPsaswordThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_four, "field 'ivSetPayPsaswordFour' and method 'OnClick'");
    target.ivSetPayPsaswordFour = Utils.castView(view, R.id.iv_setPayPsasword_four, "field 'ivSetPayPsaswordFour'", ImageView.class);
    ivSetPayPsaswordFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_five, "field 'ivSetPayPsaswordFive' and method 'OnClick'");
    target.ivSetPayPsaswordFive = Utils.castView(view, R.id.iv_setPayPsasword_five, "field 'ivSetPayPsaswordFive'", ImageView.class);
    ivSetPayPsaswordFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_sex, "field 'ivSetPayPsaswordSex' and method 'OnClick'");
    target.ivSetPayPsaswordSex = Utils.castView(view, R.id.iv_setPayPsasword_sex, "field 'ivSetPayPsaswordSex'", ImageView.class);
    ivSetPayPsaswordSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_seven, "field 'ivSetPayPsaswordSeven' and method 'OnClick'");
    target.ivSetPayPsaswordSeven = Utils.castView(view, R.id.iv_setPayPsasword_seven, "field 'ivSetPayPsaswordSeven'", ImageView.class);
    ivSetPayPsaswordSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_eight, "field 'ivSetPayPsaswordEight' and method 'OnClick'");
    target.ivSetPayPsaswordEight = Utils.castView(view, R.id.iv_setPayPsasword_eight, "field 'ivSetPayPsaswordEight'", ImageView.class);
    ivSetPayPsaswordEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_nine, "field 'ivSetPayPsaswordNine' and method 'OnClick'");
    target.ivSetPayPsaswordNine = Utils.castView(view, R.id.iv_setPayPsasword_nine, "field 'ivSetPayPsaswordNine'", ImageView.class);
    ivSetPayPsaswordNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The space image is only looked up and assigned; with no listener, taps on it never reach
    // OnClick.
    target.ivSetPayPsaswordSpace = Utils.findRequiredViewAsType(source, R.id.iv_setPayPsasword_space, "field 'ivSetPayPsaswordSpace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_zero, "field 'ivSetPayPsaswordZero' and method 'OnClick'");
    target.ivSetPayPsaswordZero = Utils.castView(view, R.id.iv_setPayPsasword_zero, "field 'ivSetPayPsaswordZero'", ImageView.class);
    ivSetPayPsaswordZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The delete key is wired to OnClick like the digit keys, and parseActionType decides what its
    // KeyboardEnum does to the entered digits.
    view = Utils.findRequiredView(source, R.id.iv_setPayPsasword_del, "field 'ivSetPayPsaswordDel' and method 'OnClick'");
    target.ivSetPayPsaswordDel = Utils.castView(view, R.id.iv_setPayPsasword_del, "field 'ivSetPayPsaswordDel'", ImageView.class);
    ivSetPayPsaswordDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call fail with the
    // exception instead of clearing everything again.
    CxczSetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any later call into updateUi would throw NullPointerException, so
    // unbinding belongs after the keypad can no longer deliver taps.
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

    // Detaching the listeners drops the anonymous classes that hold target, so the views no longer
    // keep a reference to the activity.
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
  }
}
