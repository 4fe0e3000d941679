/*
 * Binds the thumbnail and check-mark image views of a video-choice cell holder by id, and clears
 * both on unbind. Either lookup throws if its view is missing or is not an ImageView. Calling
 * unbind a second time throws because the target is already cleared.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczChoiceVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczChoiceVideoAdapter.ViewHolder target;

  @UiThread
  public CxczChoiceVideoAdapter$ViewHolder_ViewBinding(CxczChoiceVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemIvChoiceVideo = Utils.findRequiredViewAsType(source, R.id.cxcz_item_iv_choiceVideo, "field 'itemIvChoiceVideo'", ImageView.class);
    target.itemIvChoiceVideoChick = Utils.findRequiredViewAsType(source, R.id.cxcz_item_iv_choiceVideo_chick, "field 'itemIvChoiceVideoChick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczChoiceVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields is what makes a second unbind fail.
    this.target = null;

    target.itemIvChoiceVideo = null;
    target.itemIvChoiceVideoChick = null;
  }
}
