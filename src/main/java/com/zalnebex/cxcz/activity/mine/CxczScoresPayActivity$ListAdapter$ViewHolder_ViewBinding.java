/*
 * Fills the five view fields of a points-exchange list row holder from its inflated row view, and
 * clears them again on unbind. The constructor looks each id up in the row and casts it to the
 * declared widget type. unbind drops the holder reference first, so a second call finds null and
 * throws.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczScoresPayActivity$ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczScoresPayActivity.ListAdapter.ViewHolder target;

  @UiThread
  public CxczScoresPayActivity$ListAdapter$ViewHolder_ViewBinding(
      CxczScoresPayActivity.ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to be present in the row layout with a matching type; the
    // string argument only names the field in the failure message.
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_none = Utils.findRequiredViewAsType(source, R.id.iv_none, "field 'iv_none'", ImageView.class);
    target.tv_scores = Utils.findRequiredViewAsType(source, R.id.tv_scores, "field 'tv_scores'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczScoresPayActivity.ListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_title = null;
    target.iv_none = null;
    target.tv_scores = null;
    target.tv_pay = null;
  }
}
