/*
 * Connects the activity's layout views to its fields and to its click handler, implementing
 * ButterKnife's Unbinder. The constructor finds each required view by id, stores five of them in
 * the activity's fields, keeps its own reference to all eight, and sends each one's debounced
 * click to target.onClick. unbind undoes this once: it nulls the activity fields and detaches
 * every listener, and a second call throws.
 */
package com.zalnebex.cxcz.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

public class CxczPrivateProtocalManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark that the bindings are
     * already cleared.
     */
    private CxczPrivateProtocalManageActivity target;

    /**
     * These are held apart from the activity fields so unbind can remove listeners, including
     * those on the three rows that have no activity field.
     */
    private View ivCameraView;
    private View ivLocationView;
    private View ivFileView;
    private View ivPhoneView;
    private View llPrivateDeleteUserView;
    private View llPrivateClearView;
    private View llPrivateProtocalView;
    private View llPrivateContactView;

    @UiThread
    public CxczPrivateProtocalManageActivity_ViewBinding(CxczPrivateProtocalManageActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout; the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CxczPrivateProtocalManageActivity_ViewBinding(final CxczPrivateProtocalManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that includes the description text when the id is
        // missing, and castView checks the view type. A layout change that drops or retypes one of
        // these views therefore fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'iv_camera' and method 'onClick'");
        target.iv_camera = Utils.castView(view, R.id.iv_camera, "field 'iv_camera'", ImageView.class);
        ivCameraView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding, so a quick
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'iv_location' and method 'onClick'");
        target.iv_location = Utils.castView(view, R.id.iv_location, "field 'iv_location'", ImageView.class);
        ivLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_file, "field 'iv_file' and method 'onClick'");
        target.iv_file = Utils.castView(view, R.id.iv_file, "field 'iv_file'", ImageView.class);
        ivFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'iv_phone' and method 'onClick'");
        target.iv_phone = Utils.castView(view, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
        ivPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private_delete_user, "field 'll_private_delete_user' and method 'onClick'");
        target.ll_private_delete_user = Utils.castView(view, R.id.ll_private_delete_user, "field 'll_private_delete_user'", LinearLayout.class);
        llPrivateDeleteUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three rows are only click targets; no activity field receives them.
        view = Utils.findRequiredView(source, R.id.ll_private_clear, "method 'onClick'");
        llPrivateClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private_protocal, "method 'onClick'");
        llPrivateProtocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private_contact, "method 'onClick'");
        llPrivateContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CxczPrivateProtocalManageActivity target = this.target;
        // Calling unbind a second time is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null, the activity's null checks skip icon updates after unbinding.
        target.iv_camera = null;
        target.iv_location = null;
        target.iv_file = null;
        target.iv_phone = null;
        target.ll_private_delete_user = null;

        // Each listener is removed so the view no longer holds the anonymous listener that
        // captures the target.
        ivCameraView.setOnClickListener(null);
        ivCameraView = null;
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        ivFileView.setOnClickListener(null);
        ivFileView = null;
        ivPhoneView.setOnClickListener(null);
        ivPhoneView = null;
        llPrivateDeleteUserView.setOnClickListener(null);
        llPrivateDeleteUserView = null;
        llPrivateClearView.setOnClickListener(null);
        llPrivateClearView = null;
        llPrivateProtocalView.setOnClickListener(null);
        llPrivateProtocalView = null;
        llPrivateContactView.setOnClickListener(null);
        llPrivateContactView = null;
    }
}
