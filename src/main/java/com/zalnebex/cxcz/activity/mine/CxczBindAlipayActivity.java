/*
 * Collects an Alipay account and name and posts them with the stored user id. The confirm click
 * hides the keyboard and checks the account, then the name, calling bindAli only when both are
 * non-empty. On an OK result it posts three refresh events through EventBus and then closes the
 * screen.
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
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CxczBindAlipayActivity extends BaseActivity {
    @BindView(R.id.et_bindAlipay_num)
    EditText etBindAlipayNum;
    @BindView(R.id.et_bindAlipay_name)
    EditText etBindAlipayName;
    @BindView(R.id.tv_bindAlipay_confirm)
    TextView tvBindAlipayConfirm;
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_bind_alipay;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.tv_bindAlipay_confirm)
    public void OnClick(View v){
        UtilBox.hintKeyboard(this);
        switch (v.getId()){
            case R.id.tv_bindAlipay_confirm:
                if (TextUtils.isEmpty(etBindAlipayNum.getText().toString())){
                    Toast.makeText(mContext,"请输入您的支付宝账号",Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(etBindAlipayName.getText().toString())){
                    Toast.makeText(mContext,"请输入您的姓名",Toast.LENGTH_SHORT).show();
                }else {
                    bindAli();
                }
                break;
        }
    }

    private void bindAli() {
        Map<String,String> param=new HashMap<>();
        // userId is read from shared preferences rather than UserManager; type and state are both
        // sent as "1".
        param.put("userId", SharedPreferenceUtil.getStringData("userId"));
        param.put("type","1");
        param.put("state","1");
        param.put("aliAccount",etBindAlipayNum.getText().toString());
        param.put("AliName",etBindAlipayName.getText().toString());

        UtilBox.Log("绑定支付宝"+param);
        OkHttpUtils.post().url(MyUrl.bindAli).params(param).tag(mContext).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // A network failure goes to UtilBox.TER and leaves the screen open for another
                // try.
                UtilBox.TER(mContext);

            }
            @Override
            public void onResponse(String response) {
                UtilBox.Log("绑定支付宝"+response);
                BaseResponseBeanImp beanImp=new BaseResponseBeanImp();
                beanImp.parseData(response);
                // The server message is shown for every parsed response, whether it succeeded or
                // not.
                Toast.makeText(mContext,beanImp.getMsg(),Toast.LENGTH_SHORT).show();
                if (beanImp.getResultCode()==BaseResponseBean.REQUEST_CODE_OK){
                    // Each string is posted as a separate EventBus event. The screen finishes only
                    // when the result code is OK; otherwise it stays open with the input intact.
                    EventBus.getDefault().post("refreshMainInfo");
                    EventBus.getDefault().post("refreshSetting");
                    EventBus.getDefault().post("refreshExtract");
                    finish();
                }
            }
        });
    }
}
