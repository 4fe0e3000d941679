/*
 * Lets the user submit a question for the service whose id arrives in the launching intent under
 * "id". onCreate binds the views and reads that id. On the commit button, onClick checks the
 * trimmed text; if it passes, it hides the keyboard and calls requestCommit, which posts the
 * question and closes the screen on success. onDestroy cancels outstanding requests through
 * HttpUtils.cancelTag with this activity.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestQuestionAskUtils;
import com.zalnebex.cxcz.utils.UtilBox;

/**
 * 提问
 */
public class CxczQuestionAskActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_question_ask;
    }

    @Override
    public String setTitleText() {
        return "提问";
    }

    EditText et_content;
    /**
     * Starts as an empty string but is overwritten with the intent extra, which is null if the
     * launcher put no "id".
     */
    private String serviceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        serviceId = getIntent().getStringExtra("id");
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Records the editor's length after each change, and is only updated while the
            // recorded value is below 40.
            int current_Length = 0;
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (current_Length < 40) {
                    current_Length = et_content.getText().length();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_commit:
                String content = et_content.getText().toString().trim();
                // Length is checked after trimming, so "  abc  " fails with 3 characters while "ab
                // c" passes with 4; whitespace-only input trims to empty and fails too.
                if (TextUtils.isEmpty(content) || content.length() < 4) {
                    CommonUtils.showToastShort(this, "请输入不少于4个字的内容");
                    return;
                }

                UtilBox.hintKeyboard(this);

                requestCommit(content);
                break;
        }
    }

    /**
     * 提交问题
     */
    private void requestCommit(String content) {

        // The progress dialog is dismissed in both callbacks, so every outcome of the request
        // closes it.
        UtilBox.showDialog(this, "正在提交...");
        // The same activity object passed here is what onDestroy later hands to
        // HttpUtils.cancelTag.
        RequestQuestionAskUtils.requestAskQuestion(0, serviceId, content, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorInfo) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczQuestionAskActivity.this, "提交失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp result = new NBaseResponseBeanImp();
                result.parseResultJson(response);
                // Only RESULT_CODE_OK counts as success and closes the screen; any other code
                // keeps the typed text and shows the server's message so the user can try again.
                if (result.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(CxczQuestionAskActivity.this, "提交成功，审核通过后将显示");
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczQuestionAskActivity.this, result.message);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }

}
