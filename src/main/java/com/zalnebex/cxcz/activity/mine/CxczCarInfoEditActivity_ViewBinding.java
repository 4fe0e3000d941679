/*
 * Binds the car-info edit screen's views to CxczCarInfoEditActivity fields and routes clicks on
 * twelve of them to the activity's single onClick(View), which has to tell them apart by view id.
 * The two-argument constructor does every lookup at once, so construction fails immediately if the
 * inflated layout lacks any required id. Each clickable view is also kept in a private field of
 * this binding so that unbind() can detach its listener later. unbind() reverses the constructor:
 * it drops the target, nulls every bound activity field and clears every listener, and it may run
 * only once.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCarInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its marker that the
   * bindings were already cleared.
   */
  private CxczCarInfoEditActivity target;

  /**
   * This and the following View fields hold each click target only so unbind() can remove its
   * listener; for bt_finish and clickView they are the only references kept at all.
   */
  private View llMoreOpenView;

  private View tvCarTypeView;

  private View tvProvinceView;

  private View tvCarColorView;

  private View tvOilView;

  private View tvCarModelView;

  private View tvPlateColorView;

  private View tvTyperView;

  private View tvDriveDistaneView;

  private View tvPlateTimeView;

  private View btFinishView;

  private View clickViewView;

  /**
   * Convenience form that searches the activity's whole window decor view, so the layout must
   * already be set as content; otherwise the required lookups find nothing and throw.
   */
  public CxczCarInfoEditActivity_ViewBinding(CxczCarInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczCarInfoEditActivity_ViewBinding(final CxczCarInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each description string goes into the IllegalStateException that ButterKnife throws when the
    // id is missing, naming the field or method that needed the view.
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View, then castView
    // checks its class, so a layout element of the wrong type fails here with an exception naming
    // the field.
    view = Utils.findRequiredView(source, R.id.ll_more_open, "field 'll_more_open' and method 'onClick'");
    target.ll_more_open = Utils.castView(view, R.id.ll_more_open, "field 'll_more_open'", LinearLayout.class);
    llMoreOpenView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches
    // onClick once; p0 is the clicked view, which the shared onClick switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gridView and rl_gv are bound for the activity's own use only; no listener is attached to
    // them here.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rl_gv = Utils.findRequiredViewAsType(source, R.id.rl_gv, "field 'rl_gv'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'onClick'");
    target.tv_car_type = Utils.castView(view, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    tvCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_color, "field 'tv_car_color' and method 'onClick'");
    target.tv_car_color = Utils.castView(view, R.id.tv_car_color, "field 'tv_car_color'", TextView.class);
    tvCarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil, "field 'tv_oil' and method 'onClick'");
    target.tv_oil = Utils.castView(view, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    tvOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_model, "field 'tv_car_model' and method 'onClick'");
    target.tv_car_model = Utils.castView(view, R.id.tv_car_model, "field 'tv_car_model'", TextView.class);
    tvCarModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_color, "field 'tv_plate_color' and method 'onClick'");
    target.tv_plate_color = Utils.castView(view, R.id.tv_plate_color, "field 'tv_plate_color'", TextView.class);
    tvPlateColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_typer, "field 'tv_typer' and method 'onClick'");
    target.tv_typer = Utils.castView(view, R.id.tv_typer, "field 'tv_typer'", TextView.class);
    tvTyperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drive_distane, "field 'tv_drive_distane' and method 'onClick'");
    target.tv_drive_distane = Utils.castView(view, R.id.tv_drive_distane, "field 'tv_drive_distane'", TextView.class);
    tvDriveDistaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate_time, "field 'tv_plate_time' and method 'onClick'");
    target.tv_plate_time = Utils.castView(view, R.id.tv_plate_time, "field 'tv_plate_time'", TextView.class);
    tvPlateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The eight EditText fields get no listeners, so editing them triggers nothing in this class.
    target.et_plate_no = Utils.findRequiredViewAsType(source, R.id.et_plate_no, "field 'et_plate_no'", EditText.class);
    target.et_car_nickname = Utils.findRequiredViewAsType(source, R.id.et_car_nickname, "field 'et_car_nickname'", EditText.class);
    target.et_personl_name = Utils.findRequiredViewAsType(source, R.id.et_personl_name, "field 'et_personl_name'", EditText.class);
    target.et_personl_phone = Utils.findRequiredViewAsType(source, R.id.et_personl_phone, "field 'et_personl_phone'", EditText.class);
    target.et_car_engineDisplacement = Utils.findRequiredViewAsType(source, R.id.et_car_engineDisplacement, "field 'et_car_engineDisplacement'", EditText.class);
    target.et_car_brand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'et_car_brand'", EditText.class);
    target.et_car_engineNum = Utils.findRequiredViewAsType(source, R.id.et_car_engineNum, "field 'et_car_engineNum'", EditText.class);
    target.et_car_carframeNum = Utils.findRequiredViewAsType(source, R.id.et_car_carframeNum, "field 'et_car_carframeNum'", EditText.class);
    // bt_finish and clickView are bound only for the onClick method and have no activity field, so
    // the exception text mentions just the method.
    view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
    btFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clickView, "method 'onClick'");
    clickViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the lines below still clear the
    // activity's fields, while a second unbind() call hits the null check and throws instead.
    CxczCarInfoEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields releases the activity's references to the views; any activity
    // code reading these fields after unbind() gets null.
    target.ll_more = null;
    target.ll_more_open = null;
    target.gridView = null;
    target.rl_gv = null;
    target.tv_car_type = null;
    target.tv_province = null;
    target.tv_car_color = null;
    target.tv_oil = null;
    target.tv_car_model = null;
    target.tv_plate_color = null;
    target.tv_typer = null;
    target.tv_drive_distane = null;
    target.tv_plate_time = null;
    target.et_plate_no = null;
    target.et_car_nickname = null;
    target.et_personl_name = null;
    target.et_personl_phone = null;
    target.et_car_engineDisplacement = null;
    target.et_car_brand = null;
    target.et_car_engineNum = null;
    target.et_car_carframeNum = null;

    // Each anonymous listener captures target, so removing it breaks the reference from the view
    // back to the activity. A new clickable view added in the constructor needs its own field and
    // a matching clear-and-null pair here.
    llMoreOpenView.setOnClickListener(null);
    llMoreOpenView = null;
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvCarColorView.setOnClickListener(null);
    tvCarColorView = null;
    tvOilView.setOnClickListener(null);
    tvOilView = null;
    tvCarModelView.setOnClickListener(null);
    tvCarModelView = null;
    tvPlateColorView.setOnClickListener(null);
    tvPlateColorView = null;
    tvTyperView.setOnClickListener(null);
    tvTyperView = null;
    tvDriveDistaneView.setOnClickListener(null);
    tvDriveDistaneView = null;
    tvPlateTimeView.setOnClickListener(null);
    tvPlateTimeView = null;
    btFinishView.setOnClickListener(null);
    btFinishView = null;
    clickViewView.setOnClickListener(null);
    clickViewView = null;
  }
}
