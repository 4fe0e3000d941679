/*
 * Connects CxczQuestionAskActivity to its layout by storing the et_content editor in the activity
 * and routing debounced clicks on bt_commit to the activity's onClick; unbind clears both, once.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczQuestionAskActivity_ViewBinding implements Unbinder {
  private CxczQuestionAskActivity target;

  /**
   * Only the commit button's view is kept, because unbind needs it to detach the listener.
   */
  private View btCommitView;

  public CxczQuestionAskActivity_ViewBinding(CxczQuestionAskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczQuestionAskActivity_ViewBinding(final CxczQuestionAskActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczQuestionAskActivity target = this.target;
    // Stops a second unbind, which would otherwise reach the already-nulled btCommitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;

    btCommitView.setOnClickListener(null);
    btCommitView = null;
  }
}
