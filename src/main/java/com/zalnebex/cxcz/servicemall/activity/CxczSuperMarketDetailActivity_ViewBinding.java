/*
 * Binds the supermarket detail screen's ten views to the activity's fields and sends clicks on the
 * back button to onClick. Each view is looked up under the given root, and construction throws if
 * any id is missing or the view has the wrong class. unbind nulls the fields and removes the back
 * listener, and throws if it is called again.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCar;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCarList;

public class CxczSuperMarketDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private CxczSuperMarketDetailActivity target;

  /**
   * The only clickable view, kept so unbind can remove its listener.
   */
  private View ivBackView;

  public CxczSuperMarketDetailActivity_ViewBinding(CxczSuperMarketDetailActivity target) {
    // The decor view root lets the lookup reach the whole content hierarchy set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CxczSuperMarketDetailActivity_ViewBinding(final CxczSuperMarketDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.layout_shopping_car = Utils.findRequiredViewAsType(source, R.id.layout_shopping_car, "field 'layout_shopping_car'", LayoutShoppingCar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // tv_close is the label the activity shows or hides from the market's status.
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.layout_shopping_car_list = Utils.findRequiredViewAsType(source, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'", LayoutShoppingCarList.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // fl_content is bound as a field, while the activity's fragment transaction refers to the same
    // container by its id.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // iv_back has no activity field; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Debounced, so a fast double tap on back calls onClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczSuperMarketDetailActivity target = this.target;
    // A second unbind throws instead of touching views that are no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_shopping_car = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.iv_img = null;
    target.tv_close = null;
    target.layout_shopping_car_list = null;
    target.rootView = null;
    target.fl_content = null;

    // ivBackView is non-null here, since the constructor set it or threw.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
