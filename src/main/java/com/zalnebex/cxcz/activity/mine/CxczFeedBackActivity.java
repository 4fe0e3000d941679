/*
 * Collects a suggestion and an optional phone number and posts them, with the stored user id, to
 * MyUrl.feedBack. onCreate adds a watcher that keeps the character counter in step with the
 * content field. It also sets the title-bar extra text, whose listener opens the message list
 * screen. The commit click validates the input, then commit shows a progress dialog that both
 * callbacks close. Success finishes the activity; failure keeps the input.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.CxczMsgPMessageListActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

/**
 * 意见反馈：提交建议与联系电话；右上角"我的反馈"进入反馈(私信)列表
 */
public class CxczFeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_limit_num)
    TextView tv_limit_num;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The tap on this extra title-bar text arrives in moretextListener below.
        setMoreText("我的反馈");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher only updates the label and enforces no limit itself. For example, 37
                // typed characters show "37/200".
                tv_limit_num.setText(s.length() + "/200");
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_feedback;
    }

    @Override
    public String setTitleText() {
        return "意见反馈";
    }

    @Override
    public void moretextListener() {
        startActivity(new Intent(this, CxczMsgPMessageListActivity.class));
    }

    @OnClick(R.id.bt_commit)
    public void onCommitClick() {
        // Trimming makes whitespace-only content count as empty. The phone is taken exactly as
        // typed.
        String content = et_content.getText().toString().trim();
        String tel = et_phone.getText().toString();
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToastShort(this, "请输入您的意见或建议");
        } else if (!TextUtils.isEmpty(tel) && !UtilBox.isMobileNO(tel)) {
            CommonUtils.showToastShort(this, "请输入正确的手机号");
        } else {
            commit(content, tel);
        }
    }

    private void commit(String content, String tel) {
        HashMap<String, String> params = new HashMap<>();
        // memberId is read from the stored "userId" entry at submit time, not when the screen
        // opened.
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("suggestion", content);
        params.put("tel", tel);
        UtilBox.showDialog(this, "提交中...");
        HttpUtils.post(MyUrl.feedBack, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                // On success the screen closes. On any other code the server's message is shown
                // and the typed text stays for another try.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "提交成功，感谢您的反馈");
                    finish();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the screen goes away while the post is still pending, and cancels
        // posts tagged with this activity.
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
    }
}
