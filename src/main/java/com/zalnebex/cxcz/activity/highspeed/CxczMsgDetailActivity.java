/*
 * Loads one message by the id in the msgId extra and fills a title, time, view count and body once
 * the server answers with result code 0. initData posts the user id and message id to the detail
 * endpoint, and the reply is parsed with fastjson. A MsgRefreshEvent is posted on EventBus for any
 * subscribers when a reply arrives. The detail container is made visible only after a successful
 * reply.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczMsgDetailBean;
import com.zalnebex.cxcz.bean.event.MsgRefreshEvent;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CxczMsgDetailActivity extends BaseActivity {

    TextView mMsgDetailTitle;
    TextView mMsgDetailTime;
    TextView mMsgDetailViewNum;
    TextView mMsgDetailContent;
    LinearLayout msg_detail_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData because the reply callback writes into the bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String msgId = getIntent().getStringExtra("msgId");
        // No id means no request, and the detail container is never made visible.
        if (TextUtils.isEmpty(msgId)) return ;
        HashMap<String,String> pareams = new HashMap<>();
        pareams.put("userId", SharedPreferenceUtil.getStringData("userId"));
        pareams.put("id",msgId);
        OkHttpUtils.post()
                .url(MyUrl.MSG_DETAIL)
                .params(pareams)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Request request, Exception e) {
                                 // On a network failure the dialog is dismissed and no content is
                                 // filled in.
                                 UtilBox.TER(mContext);
                                 UtilBox.dismissDialog();
                             }

                             @Override
                             public void onResponse(String response) {
                                 UtilBox.dismissDialog();
                                 Log.e("消息详情", "onResponse: " + response);
                                 //立即阅读消息通知显示
                                 EventBus.getDefault().post(new MsgRefreshEvent());
                                 CxczMsgDetailBean detailBean = JSON.parseObject(response,CxczMsgDetailBean.class);
                                 // On result code 0 a second MsgRefreshEvent follows the one sent
                                 // before parsing; other codes leave the fields unset.
                                 if (detailBean.getResultCode() == 0){
                                     EventBus.getDefault().post(new MsgRefreshEvent());
                                     msg_detail_ll.setVisibility(View.VISIBLE);
                                     CxczMsgDetailBean.DataBean data = detailBean.getData();
                                     mMsgDetailTitle.setText(data.getName());
                                     mMsgDetailContent.setText(data.getContent());
                                     // The empty-string prefix turns the count into text before
                                     // setText.
                                     mMsgDetailViewNum.setText(""+data.getViewNum());
                                     // getTime is used as epoch milliseconds for java.util.Date
                                     // and printed with the shared dateformat2 pattern.
                                     mMsgDetailTime.setText(UtilBox.dateformat2.format(new Date(data.getTime())));
                                 }
                             }
                         });
    }



    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_detail;
    }

    @Override
    public String setTitleText() {
        return "消息详情";
    }
}
