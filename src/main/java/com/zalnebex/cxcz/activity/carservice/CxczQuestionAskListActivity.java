/*
 * Shows a paged list of questions for the service id passed in as "id", with pull-to-refresh and
 * load-more. Both gestures call requestData, which sends one request at a time and forwards its
 * result as a Message to mHandlder. handleMessage ends the refresh animations, parses the JSON,
 * then replaces or extends listAll and copies it into the adapter. page and isRefreshing are the
 * shared state: page is the page being fetched, and isRefreshing blocks overlapping requests until
 * the handler has run.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczQuestionListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestQuestionAskUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;

/**
 * 全部问题
 */
public class CxczQuestionAskListActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_question_ask_list;
    }

    @Override
    public String setTitleText() {
        return "全部问题";
    }

    ListView listView;
    TwinklingRefreshLayout twinklingRefreshLayout;
    private boolean isRefreshing = false;
    /**
     * Holds every loaded page in order; the adapter keeps its own copy, refreshed from this list
     * after each successful response.
     */
    ArrayList<CxczQuestionListBean> listAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setMoreText("去提问");
        // The cast requires the more view's parent to be a LinearLayout. The params object is
        // edited in place to size the button to its text, center it vertically and give it a 16dp
        // right margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) base_cxcz_activity_more.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.rightMargin = CommonUtils.dip2px(this, 16);
        base_cxcz_activity_more.setPadding(0, 0, 0, 0);

        serviceId = getIntent().getStringExtra("id");
        twinklingRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        twinklingRefreshLayout.setBottomView(new LoadingView(this));
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always restarts from the first page, which makes the success branch of
                // the handler clear listAll before adding.
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                autoLoadMore();
            }
        });
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(true);
        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CxczQuestionAskListActivity.this, CxczQuestionAnswersListActivity.class);
                // getItem reads the adapter's copy, so the position matches the row the user
                // tapped.
                intent.putExtra("data", adapter.getItem(position));
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
        // Triggers the first load through the same onRefresh path as a pull gesture.
        twinklingRefreshLayout.startRefresh();
    }

    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;
    private ListAdapter adapter;

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper; list and
     * view updates happen there whatever thread the HTTP callback uses.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both animations are ended whichever gesture started the request. isRefreshing is
            // cleared before parsing, so the next gesture can request again even if this response
            // fails.
            if (twinklingRefreshLayout != null) {
                twinklingRefreshLayout.finishRefreshing();
                twinklingRefreshLayout.finishLoadmore();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    String errorInfo = msg.obj.toString();
                    // Steps back the page that just failed so the next load-more asks for it
                    // again; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczQuestionAskListActivity.this, errorInfo);
                    break;

                case MSG_WHAT_SUCCESS:
                    String response = msg.obj.toString();
                    NBaseResponseSubListBean<CxczQuestionListBean> responseBean = new NBaseResponseSubListBean<>(CxczQuestionListBean.class);
                    responseBean.parseResultJson(response);
                    if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Page 1 replaces the list and later pages append. If a later page fails,
                        // page is stepped back so it can be requested again.
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(responseBean.mList);
                        // updateAdapter copies listAll, so the adapter's list and listAll remain
                        // separate objects.
                        adapter.updateAdapter(listAll);
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.showToastShort(CxczQuestionAskListActivity.this, responseBean.message);
                    }
                    break;
            }
        }
    };

    /**
     * Treats pages as full at 20 rows to decide whether another page can exist. With page 2 and 35
     * rows, 35 < 40, so loading stops and the spinner is closed. With exactly 40 rows, page
     * becomes 3 and is requested. A request still in flight ends the call without touching page.
     */
    private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        if (adapter.getCount() < page * 20) {
            if (twinklingRefreshLayout != null) {
                twinklingRefreshLayout.finishLoadmore();
            }
            return;
        }
        page++;
        requestData();
    }

    private int page = 1;
    private String serviceId = "";

    //请求数据
    private void requestData() {
        // Skips the request while a previous one is pending; isRefreshing is only reset in
        // handleMessage.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The activity is passed into the call and is what onDestroy later gives to
        // HttpUtils.cancelTag.
        RequestQuestionAskUtils.requestSeriveQuestionListData(0, serviceId, page, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorInfo) {
                Message msg = Message.obtain();
                // The transport's error text is replaced by a fixed message, so on this path the
                // handler's toast never shows errorInfo itself.
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                if (mHandlder != null)
                    mHandlder.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null)
                    mHandlder.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }

    @Override
    public void moretextListener() {
        // Leaves the screen unchanged when UtilBox.isLogin returns false.
        if (!UtilBox.isLogin(this, "")) {
            return;
        }
        Intent intent = new Intent(CxczQuestionAskListActivity.this, CxczQuestionAskActivity.class);
        // Passes on the id this list was opened with, so the ask screen receives the same service
        // id.
        intent.putExtra("id", serviceId);
        startActivity(intent);
    }

    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczQuestionListBean> list = new ArrayList<>();

        /**
         * Replaces its rows with a copy of the given list and redraws; null input keeps the
         * current rows and skips the redraw.
         */
        public void updateAdapter(ArrayList<CxczQuestionListBean> messages) {
            if (messages != null) {
                list.clear();
                list.addAll(messages);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczQuestionListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Rows are inflated once and then recycled; the ViewHolder stored in the tag
                // avoids repeating findViewById for reused views.
                convertView = LayoutInflater.from(CxczQuestionAskListActivity.this).inflate(R.layout.cxcz_item_question_ask_list, null);
                viewHolder = new ViewHolder();
                viewHolder.ll_answer = (LinearLayout) convertView.findViewById(R.id.ll_answer);
                viewHolder.tv_ask = (TextView) convertView.findViewById(R.id.tv_ask);
                viewHolder.tv_answer = (TextView) convertView.findViewById(R.id.tv_answer);
                viewHolder.tv_answer_num = (TextView) convertView.findViewById(R.id.tv_answer_num);
                viewHolder.tv_newest_time = (TextView) convertView.findViewById(R.id.tv_newest_time);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CxczQuestionListBean item = getItem(position);
            viewHolder.tv_ask.setText(item.questionStr);
            // A question with no answers hides the answer block and shows its ask time. Otherwise,
            // with answerNum 3 for example, it shows the answer text, "共3个回答" and the latest
            // answer time. Both branches set the visibility and the shared texts, so a recycled
            // row shows nothing left over from its previous question.
            if (item.answerNum == 0) {
                viewHolder.ll_answer.setVisibility(View.GONE);
                viewHolder.tv_answer_num.setText("暂无回答");
                viewHolder.tv_newest_time.setText("最新提问时间：" + item.createTime);
            } else {
                viewHolder.ll_answer.setVisibility(View.VISIBLE);
                viewHolder.tv_answer.setText(item.answerStr);
                viewHolder.tv_answer_num.setText("共" + item.answerNum + "个回答");
                viewHolder.tv_newest_time.setText("最新回答时间：" + item.latestAnswerTime);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_ask;
            TextView tv_newest_time;
            LinearLayout ll_answer;
            TextView tv_answer;
            TextView tv_answer_num;
        }
    }
}
