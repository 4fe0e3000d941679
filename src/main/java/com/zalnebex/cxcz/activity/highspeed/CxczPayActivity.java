/*
 * Lets the user enter an amount, pick one of four payment methods and submit it. The chosen method
 * is held only in the selected state of four icons, and the commit branch of onViewClicked routes
 * by whichever icon is selected. Bank, Alipay and WeChat go straight to pay with an empty
 * password. Balance first fetches the wallet through myWallet, asks for the payment password on a
 * keypad dialog, and only then calls pay with type "4". The screen closes when a balance payment
 * succeeds or when a CxczPaySuccessEvent arrives on the main thread.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.mine.CxczPayPasswordActivity;
import com.zalnebex.cxcz.alipay.AlipayUtils;
import com.zalnebex.cxcz.bean.AliBean;
import com.zalnebex.cxcz.bean.CxczMyWalletBean;
import com.zalnebex.cxcz.bean.CxczPaySuccessEvent;
import com.zalnebex.cxcz.bean.CxczRootBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.keyboard.KeyboardDialog;
import com.zalnebex.cxcz.view.keyboard.KeyboardView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczPayActivity extends BaseActivity {

    TextView mPayLabel;
    ImageView mPayBankIv;
    LinearLayout mPayBankBtn;
    ImageView mPayAliIv;
    LinearLayout mPayAliBtn;
    ImageView mPayWxIv;
    LinearLayout mPayWxBtn;
    ImageView mPayYueIv;
    LinearLayout mPayYueBtn;
    TextView mPayCommitBtn;
    EditText mPayMoneyEt;

    /**
     * Created anew for each wallet response that reports a password is set; the keypad callbacks
     * dismiss it through this field, so it is assigned before show is called.
     */
    private KeyboardDialog keyboardDialog;

    /**
     * Last value reported by the wallet request: "1" opens the password keypad, and any other
     * value sends the user to CxczPayPasswordActivity.
     */
    private String isSetPay = "";

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_pay;
    }

    @Override
    public String setTitleText() {
        return "支付";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ButterKnife looks up CxczPayActivity_ViewBinding, which fills every view field and
        // routes the five buttons' clicks to onViewClicked; until this line all view fields are
        // null.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so success events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        // Runs after binding because it needs the bound amount field.
        UtilBox.setPricePoint(mPayMoneyEt);
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CxczPaySuccessEvent event){
        finish();
    }

    /**
     * setView clears all four method icons before the tapped one is selected, so after any method
     * tap exactly one icon is selected.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_bank_btn:
                setView();
                mPayBankIv.setSelected(true);
                break;
            case R.id.pay_ali_btn:
                setView();
                mPayAliIv.setSelected(true);
                break;
            case R.id.pay_wx_btn:
                setView();
                mPayWxIv.setSelected(true);
                break;
            case R.id.pay_yue_btn:
                setView();
                mPayYueIv.setSelected(true);
                break;
            case R.id.pay_commit_btn:
                // Blank input stops here, and trimming makes "  " count as empty; "0" or "0.00"
                // parses to 0.0 and is rejected by the next check, while "12.5" passes and is
                // later sent as the string "12.5".
                if (TextUtils.isEmpty(mPayMoneyEt.getText().toString().trim())) {
                    Toast.makeText(mContext, "请输入支付金额", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Double.valueOf(mPayMoneyEt.getText().toString().trim()) <= 0) {
                    Toast.makeText(mContext, "支付金额不能小于等于0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The icons are tested in this order and the first selected one wins; because
                // setView keeps the choice exclusive, this works as a lookup.
                if (mPayBankIv.isSelected()) {//银联支付
                    pay("1", "");
                } else if (mPayAliIv.isSelected()) {//支付宝支付
                    pay("2", "");
                } else if (mPayWxIv.isSelected()) {//微信支付
                    pay("3", "");
                } else if (mPayYueIv.isSelected()) {//余额支付
                    // Balance payment does not call pay here, because it needs the wallet lookup
                    // and password entry first.
                    myWallet();
                } else {
                    Toast.makeText(mContext, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 支付
     */
    private void pay(final String type, String password) {
        // Sends the stored userId, the type code, the trimmed amount and the password as form
        // fields; the amount is read again at call time, so for balance payments it is whatever
        // the field holds when the keypad is confirmed.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("name", "namename");
        map.put("type", type);
        map.put("money", mPayMoneyEt.getText().toString().trim());
        map.put("password", password);
        OkHttpUtils.post()
                .url(MyUrl.PAY)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                        UtilBox.dismissDialog();
                    }

                    @Override
                    public void onResponse(final String response) {
                        UtilBox.dismissDialog();
                        Log.e("支付", "onResponse: " + response);
                        // The reply is interpreted by the type captured from the call: "2" expects
                        // an Alipay order string, and "4" expects a result code with a message.
                        if ("1".equals(type)) {//银联支付

                        } else if ("2".equals(type)) {//支付宝支付
                            AliBean aliBean = new Gson().fromJson(response, AliBean.class);

                            // Only code 0 passes the order info to AlipayUtils to start the Alipay
                            // payment.
                            if (aliBean.getCode() == 0) {
                                AlipayUtils alipayUtils = new AlipayUtils(mContext);
                                alipayUtils.pay(aliBean.getData().getOrderinfo());
                            }
                        } else if ("3".equals(type)) {//微信支付

                        } else if ("4".equals(type)) {//余额支付
                            CxczRootBean aliBean = new Gson().fromJson(response, CxczRootBean.class);
                            Toast.makeText(mContext, aliBean.getMsg(), Toast.LENGTH_SHORT).show();
                            // The server message is shown in every case, but only result code 0
                            // closes the screen.
                            if (aliBean.getResultCode() == 0) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 我的钱包
     */
    private void myWallet() {
        // Shows a loading dialog that both callbacks dismiss; the request is tagged with the
        // context so it can be cancelled by that tag.
        UtilBox.showDialog(mContext, "加载中");
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        UtilBox.Log("我的钱包" + map);
        OkHttpUtils.post().url(MyUrl.myWallet).params(map).tag(mContext).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                UtilBox.Log("我的钱包" + response);
                CxczMyWalletBean bean = new Gson().fromJson(response, CxczMyWalletBean.class);
                if (bean.getResultCode() == 0) {

                    isSetPay = bean.getData().getIsSetPay();
                    // The keypad sends its result back into pay as type "4" with the entered
                    // password, while cancel only dismisses the dialog.
                    if ("1".equals(isSetPay)) {//已设置支付密码
                        //弹出输入密码键盘
                        keyboardDialog = new KeyboardDialog(CxczPayActivity.this, KeyboardView.getInstance(mContext, new KeyboardView.OnPayListener() {
                            @Override
                            public void onSurePay(String password) {
                                keyboardDialog.dismiss();
                                pay("4", password);
                            }

                            @Override
                            public void onCancelPay() {
                                keyboardDialog.dismiss();
                            }
                        }).getView());
                        keyboardDialog.show();
                    } else {//没有设置支付密码
                        // Without a payment password, the user is sent to set one, and the "phone"
                        // extra this activity was started with is passed along.
                        startActivity(new Intent(mContext, CxczPayPasswordActivity.class).putExtra("phone", getIntent().getStringExtra("phone")));
                    }
                }
            }
        });
    }

    /**
     * Resets every method icon so that the following setSelected leaves a single choice.
     */
    private void setView() {
        mPayBankIv.setSelected(false);
        mPayAliIv.setSelected(false);
        mPayWxIv.setSelected(false);
        mPayYueIv.setSelected(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
