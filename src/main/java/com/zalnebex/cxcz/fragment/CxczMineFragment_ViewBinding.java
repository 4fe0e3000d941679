/*
 * Fills the mine tab's view fields with views found in the inflated layout and sends taps on a
 * fixed set of entries to the fragment's onClick. The constructor must run after the layout is
 * inflated. unbind must run exactly once when the views go away; it clears the fragment's fields
 * and the click listeners, so the fragment no longer holds the views.
 */
package com.zalnebex.cxcz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

/**
 * Binds the mine tab's views and sends every entry's click to onClick.
 */
public class CxczMineFragment_ViewBinding implements Unbinder {
  private CxczMineFragment target;

  /**
   * Kept so that unbind can remove the same listeners it set. It is in the same order as ids.
   */
  private View[] clicked;

  public CxczMineFragment_ViewBinding(final CxczMineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, with
    // the quoted name in the message.
    target.iv_signed = Utils.findRequiredViewAsType(source, R.id.iv_signed, "field 'iv_signed'", ImageView.class);
    target.tvMainVip = Utils.findRequiredViewAsType(source, R.id.tv_main_vip, "field 'tvMainVip'", TextView.class);
    target.tvMainPhone = Utils.findRequiredViewAsType(source, R.id.tv_main_phone, "field 'tvMainPhone'", TextView.class);
    target.ivMainHead = Utils.findRequiredViewAsType(source, R.id.iv_main_head, "field 'ivMainHead'", ImageView.class);
    target.tv_order_wait_pay_unreadnum = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_pay_unreadnum, "field 'tv_order_wait_pay_unreadnum'", TextView.class);
    target.tv_order_wait_eat_unreadnum = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_eat_unreadnum, "field 'tv_order_wait_eat_unreadnum'", TextView.class);
    target.tv_order_wait_comment_unreadnum = Utils.findRequiredViewAsType(source, R.id.tv_order_wait_comment_unreadnum, "field 'tv_order_wait_comment_unreadnum'", TextView.class);
    target.tv_order_refund_unreadnum = Utils.findRequiredViewAsType(source, R.id.tv_order_refund_unreadnum, "field 'tv_order_refund_unreadnum'", TextView.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", RelativeLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);

    // Some ids, such as ll_level and iv_signed, are both fields and click targets. Every id here
    // must exist in the layout.
    int[] ids = {R.id.ll_level, R.id.tv_main_vip, R.id.iv_main_head, R.id.tv_main_phone, R.id.iv_signed, R.id.ll_comments, R.id.ll_article, R.id.tv_order_all, R.id.ll_order_wait_pay, R.id.ll_order_wait_eat, R.id.ll_order_wait_comment, R.id.ll_order_refund, R.id.ll_order_finish, R.id.ll_car_info, R.id.ll_focus_toll, R.id.ll_focus_service, R.id.ll_focus_road, R.id.tv_msg, R.id.ll_feedback, R.id.ll_account_safe, R.id.ll_custom_service, R.id.ll_custom_setting};
    clicked = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clicked[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener drops a tap that arrives right after another, so a quick double
      // tap calls onClick once.
      clicked[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All entries share one onClick, and the fragment tells them apart by the view's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CxczMineFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_signed = null;
    target.tvMainVip = null;
    target.tvMainPhone = null;
    target.ivMainHead = null;
    target.tv_order_wait_pay_unreadnum = null;
    target.tv_order_wait_eat_unreadnum = null;
    target.tv_order_wait_comment_unreadnum = null;
    target.tv_order_refund_unreadnum = null;
    target.ll_level = null;
    target.tv_level = null;

    // Removing the listeners means the views no longer reference this binding or the fragment.
    for (View view : clicked) {
      view.setOnClickListener(null);
    }
    clicked = null;
  }
}
