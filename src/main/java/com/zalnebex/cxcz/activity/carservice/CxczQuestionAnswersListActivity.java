/*
 * Shows one question from the "data" extra, pages through its answers, and lets a logged-in user
 * post a new answer. Pull-to-refresh and load-more both go through requestData, whose callbacks
 * only wrap the outcome in a Message. mHandler then stops the refresh animations, clears the
 * isRefreshing guard, and merges the page into listAll, which the inner ListAdapter copies. page
 * is advanced before a load-more request and stepped back on failure. Posting an answer resets to
 * page 1 and reloads, which also refreshes the answer count.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczQuestionAnswersListBean;
import com.zalnebex.cxcz.bean.CxczQuestionListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestQuestionAskUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个问题的全部回答，底部可以写回答；"data" 为 CxczQuestionListBean
 */
public class CxczQuestionAnswersListActivity extends BaseActivity {
    ListView listView;
    TextView tv_ask;
    TextView tv_ask_time;
    RelativeLayout rl_num;
    TextView tv_answer_num;
    TextView tv_empty;
    EditText et;
    Button bt;
    TwinklingRefreshLayout twinklingRefreshLayout;

    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;
    /**
     * This is the number of answers per request. autoLoadMore treats a loaded count below page *
     * PAGE_SIZE as the end of the list.
     */
    private static final int PAGE_SIZE = 20;
    private CxczQuestionListBean question;
    private ListAdapter adapter;
    private ArrayList<CxczQuestionAnswersListBean> listAll = new ArrayList<>();
    /**
     * Holds the 1-based page of the latest request. Refresh and a successful new answer reset it
     * to 1.
     */
    private int page = 1;
    /**
     * Prevents overlapping requests. It is set in requestData and cleared in mHandler on either
     * result.
     */
    private boolean isRefreshing = false;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_question_answers_list;
    }

    @Override
    public String setTitleText() {
        return "问答详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra must be a CxczQuestionListBean. The answer count shown comes from its
        // answerNum until the first page arrives.
        question = (CxczQuestionListBean) getIntent().getSerializableExtra("data");
        tv_ask.setText(question.questionStr);
        tv_ask_time.setText(question.createTime);
        refreshNum(question.answerNum);

        twinklingRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        twinklingRefreshLayout.setBottomView(new LoadingView(this));
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setAdapter(adapter);
        // Starting the refresh runs onRefresh, which loads page 1.
        twinklingRefreshLayout.startRefresh();
    }

    /**
     * A count of 0 or less hides the count row and shows the empty hint. A positive count shows
     * "共N个回答", so 3 gives 共3个回答.
     */
    private void refreshNum(int num) {
        if (num > 0) {
            rl_num.setVisibility(View.VISIBLE);
            tv_answer_num.setText("共" + num + "个回答");
            tv_empty.setVisibility(View.GONE);
        } else {
            rl_num.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both animations are stopped, whichever one was running.
            if (twinklingRefreshLayout != null) {
                twinklingRefreshLayout.finishRefreshing();
                twinklingRefreshLayout.finishLoadmore();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    // This undoes the increment from autoLoadMore, so the next load-more asks for
                    // the same page again; page 1 stays 1.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczQuestionAnswersListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    NBaseResponseSubListBean<CxczQuestionAnswersListBean> responseBean = new NBaseResponseSubListBean<>(CxczQuestionAnswersListBean.class);
                    responseBean.parseResultJson(msg.obj.toString());
                    if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Page 1 replaces the list; later pages are appended.
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(responseBean.mList);
                        adapter.updateAdapter(listAll);
                        // Uses the larger of the server total and the loaded count. A total of 0
                        // with 3 answers loaded still shows 共3个回答.
                        refreshNum(Math.max(responseBean.total, listAll.size()));
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.showToastShort(CxczQuestionAnswersListActivity.this, responseBean.message);
                    }
                    break;
            }
        }
    };

    private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        // Page 2 needs at least 40 loaded answers. With 35, the previous page came back short, so
        // loading stops without a request.
        if (adapter.getCount() < page * PAGE_SIZE) {
            twinklingRefreshLayout.finishLoadmore();
            return;
        }
        page++;
        requestData();
    }

    /**
     * Returns early while another request is running. The running request's handler message then
     * ends whichever animation is showing.
     */
    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("questionId", question.id);
        params.put("page", page + "");
        params.put("pageSize", PAGE_SIZE + "");
        // The request is tagged with this activity so cancelTag in onDestroy can drop it.
        HttpUtils.post(MyUrl.getAskQuestionAnsList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorInfo) {
                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                // mHandler is null after onDestroy, so results that arrive later are dropped.
                if (mHandler != null)
                    mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandler != null)
                    mHandler.sendMessage(msg);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_cxcz_activity_back:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.bt:
                String answer = et.getText().toString().trim();
                if (TextUtils.isEmpty(answer)) {
                    CommonUtils.showToastShort(this, "请输入回答内容");
                    return;
                }
                // Nothing is sent when UtilBox.isLogin returns false.
                if (!UtilBox.isLogin(this, "")) {
                    return;
                }
                UtilBox.hintKeyboard(this);
                UtilBox.showDialog(this, "正在提交...");
                RequestQuestionAskUtils.requestAnswer(question.id, answer, this, new HttpUtils.CallBack() {
                    @Override
                    public void onError(String error) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String result) {
                        UtilBox.dismissDialog();
                        NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                        bean.parseResultJson(result);
                        if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            // Clears the input and reloads from page 1 so the new answer and the
                            // count appear.
                            et.setText("");
                            CommonUtils.showToastShort(CxczQuestionAnswersListActivity.this, "回答成功");
                            page = 1;
                            requestData();
                        } else {
                            CommonUtils.showToastShort(CxczQuestionAnswersListActivity.this, bean.message);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        // Nulling the handler makes the request callbacks skip sending once the activity is gone.
        mHandler = null;
    }

    /**
     * The adapter keeps its own copy of the answers. updateAdapter replaces the whole copy, so
     * callers pass the full listAll each time.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczQuestionAnswersListBean> list = new ArrayList<>();

        public void updateAdapter(ArrayList<CxczQuestionAnswersListBean> answers) {
            list.clear();
            list.addAll(answers);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczQuestionAnswersListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through the ViewHolder tag, so findViewById runs once per inflated
            // view.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(CxczQuestionAnswersListActivity.this).inflate(R.layout.cxcz_item_question_answer, null);
                viewHolder = new ViewHolder();
                viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CxczQuestionAnswersListBean item = getItem(position);
            GlideUtil.ShowCircleImg(CxczQuestionAnswersListActivity.this, item.getUserAvatar(), viewHolder.iv_head);
            viewHolder.tv_name.setText(item.memberName);
            viewHolder.tv_time.setText(item.createTime);
            viewHolder.tv_content.setText(item.answerStr);
            return convertView;
        }

        class ViewHolder {
            ImageView iv_head;
            TextView tv_name;
            TextView tv_time;
            TextView tv_content;
        }
    }
}
