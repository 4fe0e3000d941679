/*
 * Generated view binding: it finds the activity's views by id, assigns them to the activity's
 * fields, and forwards bt_finish clicks to onClick. unbind clears those fields and the click
 * listener so the activity is no longer held. A second unbind throws.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczOrderRefundCommitActivity_ViewBinding implements Unbinder {
    private CxczOrderRefundCommitActivity target;

    private View btFinishView;

    public CxczOrderRefundCommitActivity_ViewBinding(CxczOrderRefundCommitActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public CxczOrderRefundCommitActivity_ViewBinding(final CxczOrderRefundCommitActivity target, View source) {
        this.target = target;

        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.rvEditComments = Utils.findRequiredViewAsType(source, R.id.rv_edit_comments, "field 'rvEditComments'", RecyclerView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_finish, "method 'onClick'");
        btFinishView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap submits one refund
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CxczOrderRefundCommitActivity target = this.target;
        // target is cleared next, so a repeated unbind fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_money = null;
        target.rootView = null;
        target.recycler_view = null;
        target.rvEditComments = null;
        target.spinner = null;

        btFinishView.setOnClickListener(null);
        btFinishView = null;
    }
}
