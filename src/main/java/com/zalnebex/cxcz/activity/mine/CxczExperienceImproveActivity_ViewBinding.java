/*
 * Links CxczExperienceImproveActivity to its layout by filling the recycler and notice fields from
 * the decor view, with no click handling. unbind nulls both fields and throws if it is called a
 * second time.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczExperienceImproveActivity_ViewBinding implements Unbinder {
  private CxczExperienceImproveActivity target;

  public CxczExperienceImproveActivity_ViewBinding(CxczExperienceImproveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczExperienceImproveActivity_ViewBinding(CxczExperienceImproveActivity target,
      View source) {
    this.target = target;

    // Both lookups are required, so a layout that lacks either id, or gives it another view type,
    // fails during binding, before onCreate sets up the recycler.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  public void unbind() {
    CxczExperienceImproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_notice = null;
  }
}
