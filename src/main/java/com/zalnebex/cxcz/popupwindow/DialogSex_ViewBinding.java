/*
 * ButterKnife binding for DialogSex: the constructor looks up the two option TextViews in the
 * inflated view and stores them in the target's fields. unbind clears those fields and the target
 * reference, and may run only once.
 */
package com.zalnebex.cxcz.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class DialogSex_ViewBinding implements Unbinder {
  private DialogSex target;

  @UiThread
  public DialogSex_ViewBinding(DialogSex target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the string names the field in that message.
    target.pwDialogSexBoy = Utils.findRequiredViewAsType(source, R.id.pw_dialogSex_boy, "field 'pwDialogSexBoy'", TextView.class);
    target.pwDialogSexGirl = Utils.findRequiredViewAsType(source, R.id.pw_dialogSex_girl, "field 'pwDialogSexGirl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSex target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwDialogSexBoy = null;
    target.pwDialogSexGirl = null;
  }
}
