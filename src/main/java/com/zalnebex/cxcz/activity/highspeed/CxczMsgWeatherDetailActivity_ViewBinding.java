/*
 * Wires the weather detail activity's four @BindView fields from a root view, which by default is
 * the window's decor view. Each id is looked up with findRequiredViewAsType and cast to the
 * field's type. unbind clears the stored target and then all four fields, and a second call throws
 * IllegalStateException because the target is already null.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczMsgWeatherDetailActivity_ViewBinding implements Unbinder {
  private CxczMsgWeatherDetailActivity target;

  public CxczMsgWeatherDetailActivity_ViewBinding(CxczMsgWeatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczMsgWeatherDetailActivity_ViewBinding(CxczMsgWeatherDetailActivity target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    CxczMsgWeatherDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_content = null;
    target.iv_img = null;
  }
}
