/*
 * Connects the car-info form's views to the fields of a CxczCarInfoActivity and sends clicks on
 * four of them to that activity's onViewClicked. The constructor looks up every view by id under
 * one root view, casts it to the field's type and assigns it. It also keeps the four clickable
 * views so that unbind can clear both the activity's fields and their listeners. unbind is meant
 * to run once, after construction; a second call fails fast.
 */
package com.zalnebex.cxcz.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczCarInfoActivity_ViewBinding implements Unbinder {
  private CxczCarInfoActivity target;

  /**
   * These four views are kept only so unbind can detach the listeners that point back to the
   * target.
   */
  private View btnInfoTypeView;
  private View btnComitView;
  private View btnInfoZimuView;
  private View btnInfoShengView;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole activity
   * layout.
   */
  public CxczCarInfoActivity_ViewBinding(final CxczCarInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CxczCarInfoActivity_ViewBinding(final CxczCarInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_info_type, "field 'mBtnInfoType' and method 'onViewClicked'");
    target.mBtnInfoType = Utils.castView(view, R.id.btn_info_type, "field 'mBtnInfoType'", TextView.class);
    btnInfoTypeView = view;
    // All four clickable views call the same target.onViewClicked, so that method has to tell them
    // apart by the view it receives; the debouncing listener drops a click that arrives while
    // another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_sheng, "field 'mBtnInfoSheng' and method 'onViewClicked'");
    target.mBtnInfoSheng = Utils.castView(view, R.id.btn_info_sheng, "field 'mBtnInfoSheng'", TextView.class);
    btnInfoShengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_zimu, "field 'mBtnInfoZimu' and method 'onViewClicked'");
    target.mBtnInfoZimu = Utils.castView(view, R.id.btn_info_zimu, "field 'mBtnInfoZimu'", TextView.class);
    btnInfoZimuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step; if the layout's view type
    // differs from the field type, the cast throws.
    target.mEdCarId = Utils.findRequiredViewAsType(source, R.id.ed_car_id, "field 'mEdCarId'", EditText.class);
    target.mEdFadongjiNum = Utils.findRequiredViewAsType(source, R.id.ed_fadongji_num, "field 'mEdFadongjiNum'", EditText.class);
    target.mEdCarReadNum = Utils.findRequiredViewAsType(source, R.id.ed_car_read_num, "field 'mEdCarReadNum'", EditText.class);
    target.mEdName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'mEdName'", EditText.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCarName = Utils.findRequiredViewAsType(source, R.id.ed_car_name, "field 'mEdCarName'", EditText.class);
    target.mEdGuojia = Utils.findRequiredViewAsType(source, R.id.ed_guojia, "field 'mEdGuojia'", EditText.class);
    target.mBtnCarColor = Utils.findRequiredViewAsType(source, R.id.btn_car_color, "field 'mBtnCarColor'", EditText.class);
    target.mEdCarTyre = Utils.findRequiredViewAsType(source, R.id.ed_car_tyre, "field 'mEdCarTyre'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'mBtnComit' and method 'onViewClicked'");
    target.mBtnComit = Utils.castView(view, R.id.btn_comit, "field 'mBtnComit'", TextView.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdChejiahaoNum = Utils.findRequiredViewAsType(source, R.id.ed_chejiahao_num, "field 'mEdChejiahaoNum'", EditText.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so a second unbind call reaches
    // the null check and throws instead of clearing twice.
    CxczCarInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnInfoType = null;
    target.mBtnInfoSheng = null;
    target.mBtnInfoZimu = null;
    target.mEdCarId = null;
    target.mEdFadongjiNum = null;
    target.mEdCarReadNum = null;
    target.mEdName = null;
    target.mEdPhone = null;
    target.mEdCarName = null;
    target.mEdGuojia = null;
    target.mBtnCarColor = null;
    target.mEdCarTyre = null;
    target.mBtnComit = null;
    target.mEdChejiahaoNum = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners; these fields are set only in the constructor, so unbind assumes
    // construction completed.
    btnInfoTypeView.setOnClickListener(null);
    btnInfoTypeView = null;
    btnInfoShengView.setOnClickListener(null);
    btnInfoShengView = null;
    btnInfoZimuView.setOnClickListener(null);
    btnInfoZimuView = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
