/*
 * Lets the user bind a bank card or change the bound one. initView reads the "type" intent extra:
 * "1" gives an empty bind form, and any other value, including a missing extra, gives the edit
 * form filled from the "bankCode", "bank" and "name" extras. Tapping confirm runs the field checks
 * in order and calls bindBank only when all of them pass. bindBank posts the form, shows the
 * server message, and on success notifies wallet screens over EventBus and closes.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.BaseResponseBean;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.BankCardUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The bound view fields stay null until ButterKnife.bind runs in onCreate, so any code that
 * touches them must run after that call.
 */
public class CxczBindCardActivity extends BaseActivity {


    @BindView(R.id.et_bindCard_num)
    EditText etBindCardNum;
    @BindView(R.id.et_bindCard_ads)
    EditText etBindCardAds;
    @BindView(R.id.tv_bindCard_name)
    TextView tvBindCardName;
    @BindView(R.id.et_bindCard_name)
    EditText etBindCardName;
    @BindView(R.id.tv_bindCard_confirm)
    TextView tvBindCardConfirm;
    @BindView(R.id.tv_bindCard_title)
    TextView tvBindCardTitle;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_bind_card;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initView, because initView writes text into the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        goinLine();
        // Comparing from the literal side is null-safe, so an intent without "type" lands in the
        // edit branch instead of throwing.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            tvBindCardTitle.setText("绑定银行卡");
            tvBindCardName.setText("持卡人姓名");
        } else {
            tvBindCardTitle.setText("修改绑定");
            tvBindCardName.setText("姓名");
            // These extra keys must match the ones the launching screen puts in the intent; in the
            // edit branch a missing key leaves that field empty.
            String bankCode = getIntent().getStringExtra("bankCode");
            String bankName = getIntent().getStringExtra("bank");
            String name = getIntent().getStringExtra("name");
            etBindCardNum.setText(bankCode);
            etBindCardAds.setText(bankName);
            etBindCardName.setText(name);
        }
    }

    @OnClick(R.id.tv_bindCard_confirm)
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.tv_bindCard_confirm:
                // The checks stop at the first failure, so each tap shows one toast. The
                // card-number format check runs only after the field is known to be non-empty.
                if (TextUtils.isEmpty(etBindCardNum.getText().toString())) {
                    Toast.makeText(mContext, "请输入您的银行卡账号", Toast.LENGTH_SHORT).show();
                } else if (!BankCardUtils.checkBankCard(etBindCardNum.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etBindCardAds.getText().toString())) {
                    Toast.makeText(mContext, "请输入您的开户行", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etBindCardName.getText().toString())) {
                    Toast.makeText(mContext, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    bindBank();
                }
                break;
        }
    }

    private void bindBank() {
        // The form keys and their values are the server's contract; the Chinese comments name each
        // field.
        Map<String, String> map = new HashMap<>();
        //用户ID
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        //1绑卡；2修改银行卡
        map.put("type", "1".equals(getIntent().getStringExtra("type")) ? "1" : "2");
        //银行卡号
        map.put("bankCard", etBindCardNum.getText().toString());
        //银行卡开户行
        map.put("bankName", etBindCardAds.getText().toString());
        //用户姓名
        map.put("name", etBindCardName.getText().toString());

        UtilBox.Log("绑定银行卡" + map);
        PostFormBuilder tag = OkHttpUtils.post().url(MyUrl.bindBank).params(map).tag(mContext);
        tag.build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("绑定银行卡" + response);
                BaseResponseBeanImp responseBean = new BaseResponseBeanImp();
                responseBean.parseData(response);
                // The server message is shown whether or not the request succeeded.
                Toast.makeText(mContext, responseBean.getMsg(), Toast.LENGTH_SHORT).show();
                // Only REQUEST_CODE_OK closes the screen. Any other code leaves the inputs in
                // place so the user can correct them and tap confirm again.
                if (responseBean.getResultCode() == BaseResponseBean.REQUEST_CODE_OK) {
                    // The event is posted before finish so that subscribers on the default bus can
                    // reload wallet data.
                    EventBus.getDefault().post("refreshWallet");
                    finish();
                }
            }
        });
    }

}
