/*
 * Attaches the four views of one reply row to its ViewHolder and detaches them again. The
 * constructor finds each view by id under the row view and stores it in the matching holder field,
 * and unbind clears those fields.
 */
package com.zalnebex.cxcz.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPMessageDetailActivity$PmessageCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczPMessageDetailActivity.PmessageCommentAdapter.ViewHolder target;

  @UiThread
  public CxczPMessageDetailActivity$PmessageCommentAdapter$ViewHolder_ViewBinding(
      CxczPMessageDetailActivity.PmessageCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row layout lacks that id or the
    // view there has a different type.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_comment_time_title = Utils.findRequiredViewAsType(source, R.id.tv_comment_time_title, "field 'tv_comment_time_title'", TextView.class);
    target.tv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tv_comment_time'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczPMessageDetailActivity.PmessageCommentAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_header = null;
    target.tv_comment_content = null;
    target.tv_comment_time_title = null;
    target.tv_comment_time = null;
  }
}
