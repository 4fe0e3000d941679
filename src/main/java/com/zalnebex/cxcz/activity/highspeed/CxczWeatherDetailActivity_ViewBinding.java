/*
 * Looks up each annotated view of the weather detail activity under a root view and assigns it to
 * the activity's field; the one-argument constructor uses the window's decor view as that root.
 * The back button is wired to the activity's onViewClicked through a debouncing click listener.
 * unbind reverses all of this by nulling every view field, removing the click listener and
 * dropping the target. A second unbind call throws.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnebex.cxcz.R;

public class CxczWeatherDetailActivity_ViewBinding implements Unbinder {
  private CxczWeatherDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed on this view.
   */
  private View weatherDetailBackBtnView;

  @UiThread
  public CxczWeatherDetailActivity_ViewBinding(CxczWeatherDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CxczWeatherDetailActivity_ViewBinding(final CxczWeatherDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under the root or the view is not of the
    // given class. So every field is non-null once the constructor returns.
    target.weatherDetailPager = Utils.findRequiredViewAsType(source, R.id.weather_detail_banner, "field 'weatherDetailPager'", ConvenientBanner.class);
    target.weatherTemperatureTv1 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv1, "field 'weatherTemperatureTv1'", TextView.class);
    target.weatherTemperatureIv1 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_iv1, "field 'weatherTemperatureIv1'", ImageView.class);
    target.weatherDateTv1 = Utils.findRequiredViewAsType(source, R.id.weather_date_tv1, "field 'weatherDateTv1'", TextView.class);
    target.weatherTemperatureTv2 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv2, "field 'weatherTemperatureTv2'", TextView.class);
    target.weatherTemperatureIv2 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_iv2, "field 'weatherTemperatureIv2'", ImageView.class);
    target.weatherDateTv2 = Utils.findRequiredViewAsType(source, R.id.weather_date_tv2, "field 'weatherDateTv2'", TextView.class);
    target.weatherTemperatureTv3 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv3, "field 'weatherTemperatureTv3'", TextView.class);
    target.weatherTemperatureIv3 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_iv3, "field 'weatherTemperatureIv3'", ImageView.class);
    target.weatherDateTv3 = Utils.findRequiredViewAsType(source, R.id.weather_date_tv3, "field 'weatherDateTv3'", TextView.class);
    target.weatherTemperatureTv4 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv4, "field 'weatherTemperatureTv4'", TextView.class);
    target.weatherTemperatureIv4 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_iv4, "field 'weatherTemperatureIv4'", ImageView.class);
    target.weatherDateTv4 = Utils.findRequiredViewAsType(source, R.id.weather_date_tv4, "field 'weatherDateTv4'", TextView.class);
    target.weatherTemperatureTv5 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_tv5, "field 'weatherTemperatureTv5'", TextView.class);
    target.weatherTemperatureIv5 = Utils.findRequiredViewAsType(source, R.id.weather_temperature_iv5, "field 'weatherTemperatureIv5'", ImageView.class);
    target.weatherDateTv5 = Utils.findRequiredViewAsType(source, R.id.weather_date_tv5, "field 'weatherDateTv5'", TextView.class);
    target.weatherBottomLl = Utils.findRequiredViewAsType(source, R.id.weather_bottom_ll, "field 'weatherBottomLl'", LinearLayout.class);
    // The description string names the method this view is bound to, for use in the error message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.weather_detail_back_btn, "method 'onViewClicked'");
    weatherDetailBackBtnView = view;
    // The debouncing listener drops clicks that come in quick succession, so a rapid double tap on
    // the back button calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the final constructor parameter directly, so the listener keeps a reference to the
        // activity until unbind removes it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CxczWeatherDetailActivity target = this.target;
    // The target is cleared right after this check, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weatherDetailPager = null;
    target.weatherTemperatureTv1 = null;
    target.weatherTemperatureIv1 = null;
    target.weatherDateTv1 = null;
    target.weatherTemperatureTv2 = null;
    target.weatherTemperatureIv2 = null;
    target.weatherDateTv2 = null;
    target.weatherTemperatureTv3 = null;
    target.weatherTemperatureIv3 = null;
    target.weatherDateTv3 = null;
    target.weatherTemperatureTv4 = null;
    target.weatherTemperatureIv4 = null;
    target.weatherDateTv4 = null;
    target.weatherTemperatureTv5 = null;
    target.weatherTemperatureIv5 = null;
    target.weatherDateTv5 = null;
    target.weatherBottomLl = null;

    // Removing the listener drops the anonymous listener's reference to the activity, after which
    // the button view itself is released.
    weatherDetailBackBtnView.setOnClickListener(null);
    weatherDetailBackBtnView = null;
  }
}
