/*
 * Connects the login fragment's fields and click handling to the inflated layout. The constructor
 * looks up each required view by id, stores five of them in the fragment's fields, and gives seven
 * of them a DebouncingOnClickListener that forwards to the fragment's single OnClick, which then
 * switches on the view id. unbind undoes all of this and may be called only once per binding.
 */
package com.zalnebex.cxcz.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnebex.cxcz.R;

/**
 * Holds the target and every clickable view so that unbind can detach the listeners later.
 */
public class CxczAccountLoginFragment_ViewBinding implements Unbinder {
    private CxczAccountLoginFragment target;

    private View tvLoginConfirmView;
    private View tvLoginForgetView;
    private View ivFastLoginWeChatView;
    private View ivFastLoginQQView;
    private View tvRegisterAgreementView;
    private View tvRegisterAgreementPrivateView;
    private View tvLoginQuickView;

    /**
     * Must run on the main thread. findRequiredView and findRequiredViewAsType throw if an id is
     * missing from source, and castView throws if a view has the wrong type, with the quoted
     * description in the message; a layout mismatch therefore fails at bind time rather than at
     * the first click.
     */
    @UiThread
    public CxczAccountLoginFragment_ViewBinding(final CxczAccountLoginFragment target, View source) {
        this.target = target;

        View view;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_confirm, "field 'tvLoginConfirm' and method 'OnClick'");
        target.tvLoginConfirm = Utils.castView(view, R.id.tv_login_confirm, "field 'tvLoginConfirm'", TextView.class);
        tvLoginConfirmView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a second tap in the same frame does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'OnClick'");
        target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
        tvLoginForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        // The WeChat, QQ, agreement and quick-login views have no fields in the fragment; they are
        // only listened to, and OnClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.iv_fastLogin_weChat, "method 'OnClick'");
        ivFastLoginWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fastLogin_QQ, "method 'OnClick'");
        ivFastLoginQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'OnClick'");
        tvRegisterAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement_private, "method 'OnClick'");
        tvRegisterAgreementPrivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_quick, "method 'OnClick'");
        tvLoginQuickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields and removes every listener so the views no longer
     * reference the fragment. target is set to null first, so a second call finds null and throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CxczAccountLoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.etLoginPhone = null;
        target.etLoginPassword = null;
        target.tvLoginConfirm = null;
        target.tvLoginForget = null;
        target.cb_protocol = null;

        tvLoginConfirmView.setOnClickListener(null);
        tvLoginConfirmView = null;
        tvLoginForgetView.setOnClickListener(null);
        tvLoginForgetView = null;
        ivFastLoginWeChatView.setOnClickListener(null);
        ivFastLoginWeChatView = null;
        ivFastLoginQQView.setOnClickListener(null);
        ivFastLoginQQView = null;
        tvRegisterAgreementView.setOnClickListener(null);
        tvRegisterAgreementView = null;
        tvRegisterAgreementPrivateView.setOnClickListener(null);
        tvRegisterAgreementPrivateView = null;
        tvLoginQuickView.setOnClickListener(null);
        tvLoginQuickView = null;
    }
}
