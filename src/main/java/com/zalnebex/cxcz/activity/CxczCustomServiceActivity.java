/*
 * Runs a keyword-driven help chat. The screen opens with a robot greeting and a question list for
 * an empty keyword. Each send adds the typed text as a user bubble and asks the server for
 * matching questions. A successful response adds one robot bubble holding the question list and
 * records each answer in answers; tapping a question echoes its title and then shows the stored
 * answer. Every message goes through addMsg, which appends to msgList and scrolls to the end.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczCustomServiceAdapter;
import com.zalnebex.cxcz.bean.CxczCustomServiceBean;
import com.zalnebex.cxcz.bean.CxczQuestionBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 客服：机器人列出知识库问题（可按输入的文字查找），点击问题后给出对应答案
 */
public class CxczCustomServiceActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.et_content)
    EditText et_content;

    private CxczCustomServiceAdapter adapter;
    /**
     * The whole conversation in display order; the adapter is given this same list, and it only
     * grows.
     */
    private List<CxczCustomServiceBean> msgList = new ArrayList<>();
    /**
     * 问题 -> 答案，答案取自同一条回复中的 content 字段
     */
    private Map<CxczQuestionBean, String> answers = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        adapter = new CxczCustomServiceAdapter(this, msgList);
        adapter.setOnQuestionItemClickListener(new CxczCustomServiceAdapter.OnQuestionItemClickListener() {
            @Override
            public void onQuestionItemClickListener(CxczQuestionBean questionBean) {
                // The answer is looked up by the question object itself; a question with no stored
                // answer gives a robot bubble with null content.
                addMsg(2, questionBean.getTitle(), null);
                addMsg(1, answers.get(questionBean), null);
            }
        });
        listView.setAdapter(adapter);
        addMsg(1, "您好，请问有什么可以帮您？", null);
        // Sends an empty string as title, so the first list is the server's answer to a blank
        // search.
        requestQuestions("");
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_custom_service;
    }

    @Override
    public String setTitleText() {
        return "客服";
    }

    @OnClick(R.id.tv_send)
    public void onSendClick() {
        // The text is trimmed, so input of only spaces counts as empty and only shows a toast.
        String text = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            CommonUtils.showToastShort(this, "请输入您的问题");
            return;
        }
        et_content.setText("");
        addMsg(2, text, null);
        requestQuestions(text);
    }

    /**
     * @param layoutType 1:机器人回复 2:自己发送
     */
    private void addMsg(int layoutType, String content, List<CxczQuestionBean> questions) {
        CxczCustomServiceBean bean = new CxczCustomServiceBean();
        bean.layoutType = layoutType;
        bean.content = content;
        bean.mList = questions;
        msgList.add(bean);
        adapter.updateAdapter(msgList);
        // Scrolls to the newest message, which sits at index size - 1.
        listView.setSelection(msgList.size() - 1);
    }

    private void requestQuestions(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("title", keyword);
        HttpUtils.post(MyUrl.getCustomServiceQuestion, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                addMsg(1, getString(R.string.http_error_remind), null);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczQuestionBean> bean = new NBaseResponseListBean<>(CxczQuestionBean.class);
                bean.parseResultJson(response);
                // A non-OK code shows the server's message as a robot bubble; an OK response with
                // no items shows a fixed no-match reply.
                if (bean.code != NBaseResponseBean.RESULT_CODE_OK) {
                    addMsg(1, bean.message, null);
                } else if (bean.mList.isEmpty()) {
                    addMsg(1, "抱歉，没有找到相关问题，请换个说法试试", null);
                } else {
                    try {
                        // Answers are paired with questions by index, so item i of the raw result
                        // array supplies the content for parsed question i. Entries persist across
                        // searches, and a question that comes back again has its answer
                        // overwritten.
                        JSONArray ja = new JSONArray(bean.joArrayOrStr);
                        for (int i = 0; i < bean.mList.size(); i++) {
                            answers.put(bean.mList.get(i), JsonUtils.getString(JsonUtils.getJsonArray(ja, i), "content"));
                        }
                    } catch (Exception e) {
                        // If the raw array cannot be read, the question list is still shown, but
                        // questions left without a stored answer show null content when tapped.
                        e.printStackTrace();
                    }
                    addMsg(1, null, bean.mList);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running that was posted with this activity as its tag.
        HttpUtils.cancelTag(this);
    }
}
