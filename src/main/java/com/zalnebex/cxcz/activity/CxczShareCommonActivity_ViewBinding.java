/*
 * Binds the common share activity's seven display fields from its layout and routes five buttons
 * (cancel and four share targets) to its onClick through Butter Knife's debouncing listener, which
 * drops rapid repeat taps. The constructor keeps each clickable view so that unbind can detach its
 * listener, null every bound field, and release the activity.
 */
package com.zalnebex.cxcz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczShareCommonActivity_ViewBinding implements Unbinder {
  private CxczShareCommonActivity target;

  private View tvCancelView;

  private View tvShareWeiboView;

  private View tvShareWechatView;

  private View tvShareQqView;

  private View tvSharePengyouquanView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  public CxczShareCommonActivity_ViewBinding(CxczShareCommonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczShareCommonActivity_ViewBinding(final CxczShareCommonActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not the requested type; the quoted
    // text names the field in the error message.
    target.iv_ercode = Utils.findRequiredViewAsType(source, R.id.iv_ercode, "field 'iv_ercode'", ImageView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_limit_num = Utils.findRequiredViewAsType(source, R.id.tv_limit_num, "field 'tv_limit_num'", TextView.class);
    target.map_weather_iv = Utils.findRequiredViewAsType(source, R.id.map_weather_iv, "field 'map_weather_iv'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // iv_dash is bound as a plain View, so no type check is made on it.
    target.iv_dash = Utils.findRequiredView(source, R.id.iv_dash, "field 'iv_dash'");
    // The clickable views are stored, not just configured, because unbind needs the same instances
    // to remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    // Every button shares one onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weibo, "method 'onClick'");
    tvShareWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wechat, "method 'onClick'");
    tvShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    tvShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_pengyouquan, "method 'onClick'");
    tvSharePengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczShareCommonActivity target = this.target;
    // Clearing target first means a second unbind fails here with an IllegalStateException instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ercode = null;
    target.tv_location = null;
    target.tv_limit_num = null;
    target.map_weather_iv = null;
    target.tv_weather = null;
    target.fl_content = null;
    target.iv_dash = null;

    // Removing the listeners drops their captured reference to the activity along with the view
    // references.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvShareWeiboView.setOnClickListener(null);
    tvShareWeiboView = null;
    tvShareWechatView.setOnClickListener(null);
    tvShareWechatView = null;
    tvShareQqView.setOnClickListener(null);
    tvShareQqView = null;
    tvSharePengyouquanView.setOnClickListener(null);
    tvSharePengyouquanView = null;
  }
}
