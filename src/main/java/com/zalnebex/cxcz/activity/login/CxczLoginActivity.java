/*
 * Hosts the quick-login page (index 0) and the account-login page (index 1) in fl_content. It
 * replaces the page whenever an EventLoginPage arrives on the main thread through EventBus. It
 * registers in onCreate and unregisters in onDestroy. The top-right text opens registration from
 * inside the current page.
 */
package com.zalnebex.cxcz.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.event.EventLoginPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录：承载验证码登录(0)与密码登录(1)两个页面，页面间通过 EventLoginPage 切换；右上角进入注册
 */
public class CxczLoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens first, but the first page is shown by calling changePage directly,
        // not through the bus.
        EventBus.getDefault().register(this);
        goinLine();
        setMoreText("注册");
        changePage(new EventLoginPage(0));
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_fragment_container;
    }

    @Override
    public String setTitleText() {
        return "登录";
    }

    /** 注册成功(RESULT_OK)后由当前页面的 onActivityResult(REQUEST_CODE_LOGIN) 结束登录 */
    @Override
    public void moretextListener() {
        // The request starts from the current fragment so that its onActivityResult receives
        // REQUEST_CODE_LOGIN. onCreate always puts a fragment in fl_content, so the lookup finds
        // one.
        getSupportFragmentManager().findFragmentById(R.id.fl_content).startActivityForResult(
                new Intent(this, CxczRegisterActivity.class), CxczQuickLoginFragment.REQUEST_CODE_LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(EventLoginPage event) {
        // Any index other than 1 shows quick login. commitAllowingStateLoss lets the replace go
        // through even when an event arrives after the state was saved, at the risk of the change
        // being lost on restore.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, event.index == 1 ? CxczAccountLoginFragment.newInstance() : CxczQuickLoginFragment.newInstance())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
