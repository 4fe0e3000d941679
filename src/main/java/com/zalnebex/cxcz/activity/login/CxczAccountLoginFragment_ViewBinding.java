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

public class CxczAccountLoginFragment_ViewBinding implements Unbinder {
    private CxczAccountLoginFragment target;

    private View view2131297344;
    private View view2131297345;
    private View view2131296611;
    private View view2131296610;
    private View view2131297418;
    private View view2131297419;
    private View view2131297348;

    @UiThread
    public CxczAccountLoginFragment_ViewBinding(final CxczAccountLoginFragment target, View source) {
        this.target = target;

        View view;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_confirm, "field 'tvLoginConfirm' and method 'OnClick'");
        target.tvLoginConfirm = Utils.castView(view, R.id.tv_login_confirm, "field 'tvLoginConfirm'", TextView.class);
        view2131297344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'OnClick'");
        target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
        view2131297345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_fastLogin_weChat, "method 'OnClick'");
        view2131296611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fastLogin_QQ, "method 'OnClick'");
        view2131296610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement, "method 'OnClick'");
        view2131297418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_agreement_private, "method 'OnClick'");
        view2131297419 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_quick, "method 'OnClick'");
        view2131297348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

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

        view2131297344.setOnClickListener(null);
        view2131297344 = null;
        view2131297345.setOnClickListener(null);
        view2131297345 = null;
        view2131296611.setOnClickListener(null);
        view2131296611 = null;
        view2131296610.setOnClickListener(null);
        view2131296610 = null;
        view2131297418.setOnClickListener(null);
        view2131297418 = null;
        view2131297419.setOnClickListener(null);
        view2131297419 = null;
        view2131297348.setOnClickListener(null);
        view2131297348 = null;
    }
}
