/*
 * Connects the restaurant detail screen's views to the activity's fields and sends clicks from
 * four views to the activity's onClick. The constructor looks up each view by id under the given
 * root and casts it to the field's type, stopping with an exception if any view is missing or of
 * the wrong class. Views that take clicks are also kept in private fields, so unbind can detach
 * their listeners after the activity's fields are cleared. unbind works once per binding; a second
 * call throws.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCar;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCarList;

public class CxczRestaurantDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private CxczRestaurantDetailActivity target;

  /**
   * Each clickable view is held here, apart from the activity's fields, so unbind can still reach
   * it to remove its listener.
   */
  private View commentBtnView;

  private View commonSearchContentView;

  private View ivBackView;

  private View llSearchView;

  public CxczRestaurantDetailActivity_ViewBinding(CxczRestaurantDetailActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public CxczRestaurantDetailActivity_ViewBinding(final CxczRestaurantDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.layout_shopping_car = Utils.findRequiredViewAsType(source, R.id.layout_shopping_car, "field 'layout_shopping_car'", LayoutShoppingCar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    // comment_btn is both a field and a click target, so it is found once as a plain View, then
    // cast for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.comment_btn, "field 'comment_btn' and method 'onClick'");
    target.comment_btn = Utils.castView(view, R.id.comment_btn, "field 'comment_btn'", ImageView.class);
    commentBtnView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before clicking is re-enabled on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_shopping_car_list = Utils.findRequiredViewAsType(source, R.id.layout_shopping_car_list, "field 'layout_shopping_car_list'", LayoutShoppingCarList.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_search_content, "field 'common_search_content' and method 'onClick'");
    target.common_search_content = Utils.castView(view, R.id.common_search_content, "field 'common_search_content'", EditText.class);
    commonSearchContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.common_search_layout = Utils.findRequiredViewAsType(source, R.id.common_search_layout, "field 'common_search_layout'", LinearLayout.class);
    // iv_back and ll_search are only click targets with no activity field, so their views live
    // only in the private fields here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczRestaurantDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise null the listeners on views it no
    // longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_shopping_car = null;
    target.tv_title = null;
    target.tv_time = null;
    target.tv_phone = null;
    target.tv_location = null;
    target.tv_remind = null;
    target.iv_img = null;
    target.comment_btn = null;
    target.layout_shopping_car_list = null;
    target.rootView = null;
    target.common_search_content = null;
    target.common_search_layout = null;

    // These references cannot be null here, because the constructor either set all four or threw
    // before returning.
    commentBtnView.setOnClickListener(null);
    commentBtnView = null;
    commonSearchContentView.setOnClickListener(null);
    commonSearchContentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
