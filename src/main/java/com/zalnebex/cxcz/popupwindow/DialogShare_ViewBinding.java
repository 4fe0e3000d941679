/*
 * ButterKnife binding for DialogShare: the constructor fetches four TextViews from the inflated
 * view by id and assigns them to the target's share fields. unbind nulls those fields and drops
 * the target, and it may be called only once per binding.
 */
package com.zalnebex.cxcz.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class DialogShare_ViewBinding implements Unbinder {
  private DialogShare target;

  @UiThread
  public DialogShare_ViewBinding(DialogShare target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, so the layout must contain all
    // four ids.
    target.pwTvShareQQ = Utils.findRequiredViewAsType(source, R.id.pw_tv_share_QQ, "field 'pwTvShareQQ'", TextView.class);
    target.pwTvShareWechat = Utils.findRequiredViewAsType(source, R.id.pw_tv_share_wechat, "field 'pwTvShareWechat'", TextView.class);
    target.pwTvShareFriend = Utils.findRequiredViewAsType(source, R.id.pw_tv_share_friend, "field 'pwTvShareFriend'", TextView.class);
    target.pwTvShareSina = Utils.findRequiredViewAsType(source, R.id.pw_tv_share_sina, "field 'pwTvShareSina'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogShare target = this.target;
    // The target is cleared on the first unbind, so calling unbind again throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the popup.
    target.pwTvShareQQ = null;
    target.pwTvShareWechat = null;
    target.pwTvShareFriend = null;
    target.pwTvShareSina = null;
  }
}
