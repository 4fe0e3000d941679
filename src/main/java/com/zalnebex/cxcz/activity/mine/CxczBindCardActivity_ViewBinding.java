/*
 * Binds CxczBindCardActivity's views for ButterKnife. The constructor looks up each required id
 * under the source view, assigns it to the activity's matching field, and routes clicks on the
 * confirm view to target.OnClick. unbind clears those fields and detaches the listener. It can run
 * only once per binding.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczBindCardActivity_ViewBinding implements Unbinder {
  private CxczBindCardActivity target;

  /**
   * The confirm view is kept here so that unbind can remove its click listener after the target's
   * fields are cleared.
   */
  private View tvBindCardConfirmView;

  public CxczBindCardActivity_ViewBinding(CxczBindCardActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CxczBindCardActivity_ViewBinding(final CxczBindCardActivity target, View source) {
    this.target = target;

    View view;
    target.etBindCardNum = Utils.findRequiredViewAsType(source, R.id.et_bindCard_num, "field 'etBindCardNum'", EditText.class);
    target.etBindCardAds = Utils.findRequiredViewAsType(source, R.id.et_bindCard_ads, "field 'etBindCardAds'", EditText.class);
    target.tvBindCardName = Utils.findRequiredViewAsType(source, R.id.tv_bindCard_name, "field 'tvBindCardName'", TextView.class);
    target.etBindCardName = Utils.findRequiredViewAsType(source, R.id.et_bindCard_name, "field 'etBindCardName'", EditText.class);
    // The description string names both the field and the click method, so a layout without this
    // id fails with a message that says which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_bindCard_confirm, "field 'tvBindCardConfirm' and method 'OnClick'");
    target.tvBindCardConfirm = Utils.castView(view, R.id.tv_bindCard_confirm, "field 'tvBindCardConfirm'", TextView.class);
    tvBindCardConfirmView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tvBindCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_bindCard_title, "field 'tvBindCardTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczBindCardActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBindCardNum = null;
    target.etBindCardAds = null;
    target.tvBindCardName = null;
    target.etBindCardName = null;
    target.tvBindCardConfirm = null;
    target.tvBindCardTitle = null;

    tvBindCardConfirmView.setOnClickListener(null);
    tvBindCardConfirmView = null;
  }
}
