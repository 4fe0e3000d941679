/*
 * Connects CxczPayActivity's view fields to the views in its layout and routes clicks on the four
 * method buttons and the commit button to its onViewClicked. The constructor looks up each view by
 * ID and fails immediately if a view is missing or of the wrong type. unbind reverses every field
 * assignment and detaches the click listeners; it may run only once.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where a null value marks the bindings as already released.
   */
  private CxczPayActivity target;

  /**
   * Kept only so that unbind can remove the click listeners these views hold.
   */
  private View payBankBtnView;
  private View payAliBtnView;
  private View payWxBtnView;
  private View payYueBtnView;
  private View payCommitBtnView;

  /**
   * Searches the activity's whole window decor view, so the IDs may sit anywhere in the window's
   * hierarchy.
   */
  public CxczPayActivity_ViewBinding(CxczPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczPayActivity_ViewBinding(final CxczPayActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if pay_label is absent or not a TextView, so a
    // layout mismatch shows up when the screen is created rather than later as a
    // NullPointerException.
    target.mPayLabel = Utils.findRequiredViewAsType(source, R.id.pay_label, "field 'mPayLabel'", TextView.class);
    target.mPayBankIv = Utils.findRequiredViewAsType(source, R.id.pay_bank_iv, "field 'mPayBankIv'", ImageView.class);
    // The same view is both stored on the activity field and kept in payBankBtnView, the second
    // copy being for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.pay_bank_btn, "field 'mPayBankBtn' and method 'onViewClicked'");
    target.mPayBankBtn = Utils.castView(view, R.id.pay_bank_btn, "field 'mPayBankBtn'", LinearLayout.class);
    payBankBtnView = view;
    // DebouncingOnClickListener lets a click through only after the previous one has been handled
    // on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayAliIv = Utils.findRequiredViewAsType(source, R.id.pay_ali_iv, "field 'mPayAliIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_ali_btn, "field 'mPayAliBtn' and method 'onViewClicked'");
    target.mPayAliBtn = Utils.castView(view, R.id.pay_ali_btn, "field 'mPayAliBtn'", LinearLayout.class);
    payAliBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayWxIv = Utils.findRequiredViewAsType(source, R.id.pay_wx_iv, "field 'mPayWxIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_wx_btn, "field 'mPayWxBtn' and method 'onViewClicked'");
    target.mPayWxBtn = Utils.castView(view, R.id.pay_wx_btn, "field 'mPayWxBtn'", LinearLayout.class);
    payWxBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPayYueIv = Utils.findRequiredViewAsType(source, R.id.pay_yue_iv, "field 'mPayYueIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pay_yue_btn, "field 'mPayYueBtn' and method 'onViewClicked'");
    target.mPayYueBtn = Utils.castView(view, R.id.pay_yue_btn, "field 'mPayYueBtn'", LinearLayout.class);
    payYueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_commit_btn, "field 'mPayCommitBtn' and method 'onViewClicked'");
    target.mPayCommitBtn = Utils.castView(view, R.id.pay_commit_btn, "field 'mPayCommitBtn'", TextView.class);
    payCommitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount field gets no listener, because its text is read only when commit is tapped.
    target.mPayMoneyEt = Utils.findRequiredViewAsType(source, R.id.pay_money_et, "field 'mPayMoneyEt'", EditText.class);
  }

  @Override
  public void unbind() {
    CxczPayActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayLabel = null;
    target.mPayBankIv = null;
    target.mPayBankBtn = null;
    target.mPayAliIv = null;
    target.mPayAliBtn = null;
    target.mPayWxIv = null;
    target.mPayWxBtn = null;
    target.mPayYueIv = null;
    target.mPayYueBtn = null;
    target.mPayCommitBtn = null;
    target.mPayMoneyEt = null;

    // Listeners are removed through the stored views, because the activity's button fields were
    // nulled just above.
    payBankBtnView.setOnClickListener(null);
    payBankBtnView = null;
    payAliBtnView.setOnClickListener(null);
    payAliBtnView = null;
    payWxBtnView.setOnClickListener(null);
    payWxBtnView = null;
    payYueBtnView.setOnClickListener(null);
    payYueBtnView = null;
    payCommitBtnView.setOnClickListener(null);
    payCommitBtnView = null;
  }
}
