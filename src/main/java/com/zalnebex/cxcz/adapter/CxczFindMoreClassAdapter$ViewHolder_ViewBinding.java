/*
 * Wires the three views of a find-more-class row into its holder's fields by looking each one up
 * by id, and clears them again on unbind. Construction must come before unbind, and unbind works
 * only once per binding.
 */
package com.zalnebex.cxcz.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

import pl.droidsonroids.gif.GifImageView;

public class CxczFindMoreClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CxczFindMoreClassAdapter.ViewHolder target;

  @UiThread
  public CxczFindMoreClassAdapter$ViewHolder_ViewBinding(CxczFindMoreClassAdapter.ViewHolder target,
      View source) {
    // Kept so that unbind can later clear this same holder's fields.
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not an ImageView,
    // so a layout mismatch shows up as soon as the row is created.
    target.ivClassAdapter = Utils.findRequiredViewAsType(source, R.id.iv_class_adapter, "field 'ivClassAdapter'", ImageView.class);
    target.tvClassAdapter = Utils.findRequiredViewAsType(source, R.id.tv_class_adapter, "field 'tvClassAdapter'", TextView.class);
    target.gif_view = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'gif_view'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczFindMoreClassAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClassAdapter = null;
    target.tvClassAdapter = null;
    target.gif_view = null;
  }
}
