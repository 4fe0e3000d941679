/*
 * Wires the activity's view fields and clicks. The constructor looks up each required view in the
 * source tree, casts it and stores it on the target. It routes clicks on the four selectors and
 * the submit button to target.onClick through debouncing listeners. unbind reverses this by
 * nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.zalnebex.cxcz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczHiwayFeesCheckActivity_ViewBinding implements Unbinder {
  private CxczHiwayFeesCheckActivity target;

  /**
   * Kept only so unbind can detach the listeners; bt_next has no field on the target, so
   * btNextView is its only reference.
   */
  private View tvProvinceView;
  private View tvPathIdView;
  private View tvCarClassfiyView;
  private View tvCarTypeView;
  private View btNextView;

  public CxczHiwayFeesCheckActivity_ViewBinding(CxczHiwayFeesCheckActivity target) {
    // Uses the window decor view as the search root, so every id must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CxczHiwayFeesCheckActivity_ViewBinding(final CxczHiwayFeesCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tv_province' and method 'onClick'");
    target.tv_province = Utils.castView(view, R.id.tv_province, "field 'tv_province'", TextView.class);
    tvProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pathid, "field 'tv_pathid' and method 'onClick'");
    target.tv_pathid = Utils.castView(view, R.id.tv_pathid, "field 'tv_pathid'", TextView.class);
    tvPathIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_classfiy, "field 'tv_car_classfiy' and method 'onClick'");
    target.tv_car_classfiy = Utils.castView(view, R.id.tv_car_classfiy, "field 'tv_car_classfiy'", TextView.class);
    tvCarClassfiyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'onClick'");
    target.tv_car_type = Utils.castView(view, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    tvCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_length gets no listener, so it is stored on the target but not kept here.
    target.et_length = Utils.findRequiredViewAsType(source, R.id.et_length, "field 'et_length'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClick'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CxczHiwayFeesCheckActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_province = null;
    target.tv_pathid = null;
    target.tv_car_classfiy = null;
    target.tv_car_type = null;
    target.et_length = null;

    tvProvinceView.setOnClickListener(null);
    tvProvinceView = null;
    tvPathIdView.setOnClickListener(null);
    tvPathIdView = null;
    tvCarClassfiyView.setOnClickListener(null);
    tvCarClassfiyView = null;
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
