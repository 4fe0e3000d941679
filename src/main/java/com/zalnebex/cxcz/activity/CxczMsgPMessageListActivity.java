/*
 * Shows the user's private message threads in a pull-to-refresh list and opens a thread's detail
 * screen on tap. requestData posts the stored access token to the feedback-list endpoint, and both
 * HTTP callbacks hand their result to mHandlder. The handler ends the refresh, merges the parsed
 * rows into listAll and pushes a copy into ListAdapter. The isRefreshing flag is set by
 * requestData and cleared only in the handler, so only one list request is in flight at a time.
 * Pull-to-refresh, the reload button and onRestart all reset page to 1, and a page-1 response
 * replaces the list instead of appending to it.
 */
package com.zalnebex.cxcz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgPMessageListBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgPMessageListMainBean;
import com.zalnebex.cxcz.bean.msg.CxczPMessageReplyVoBean;
import com.zalnebex.cxcz.bean.msg.CxczPMessageSgsSuggestionBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.TextViewUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CxczMsgPMessageListActivity extends BaseActivity {
    ListView listView;
    TwinklingRefreshLayout twinklingRefreshLayout;
    private ListAdapter adapter;

    private ReloadBtnClick rbc;
    
    /**
     * True from the moment requestData starts a request until mHandlder handles its outcome; while
     * it is true, calls to requestData and autoLoadMore return at once.
     */
    private boolean isRefreshing = false;
    /**
     * Tells handleMessage whether msg.obj holds an error text to toast or a raw JSON response body
     * to parse.
     */
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_pmessage_list;
    }

    @Override
    public String setTitleText() {
        return "私信";
    }

    /**
     * All rows loaded so far. A page-1 response clears it first and later pages append, so 3 rows
     * on page 1 followed by 2 on page 2 leave 5. The adapter receives a copy of this list.
     */
    ArrayList<CxczMsgPMessageListBean> listAll = new ArrayList<CxczMsgPMessageListBean>();

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity; the HTTP callbacks only post messages here, and the list and page
     * updates happen in handleMessage.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The refresh animation is stopped and isRefreshing is cleared before the switch, for
            // every message, so a failed response still lets the next request start.
            if(twinklingRefreshLayout != null){
                twinklingRefreshLayout.finishRefreshing();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_FAIL://网络错误
                    CommonUtils.showToastShort(CxczMsgPMessageListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    CxczMsgPMessageListMainBean mainBean = JSON.parseObject(msg.obj.toString(), CxczMsgPMessageListMainBean.class);
                    // A null body leaves the page as it was; no empty page or toast is shown.
                    if (mainBean != null) {
                        List<CxczMsgPMessageListBean> tempList = mainBean.result;
                        // A non-OK code leaves listAll and the adapter unchanged, shows the
                        // no-network page with the reload action, and toasts the server's message.
                        if (mainBean.code != NBaseResponseBean.RESULT_CODE_OK) {//请求非正常码
                            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                            CommonUtils.showToastShort(CxczMsgPMessageListActivity.this, mainBean.message);
                        } else {
                            if(page == 1){
                                listAll.clear();
                            }
                            if (tempList != null) {
                                listAll.addAll(tempList);
                            }
                            adapter.updateAdapter(listAll);
                            hideNodataPage();
                        }
                        // This check runs after either branch, so on page 1 an empty list requests
                        // the empty-state page, even right after the error page when the code was
                        // not OK.
                        if (listAll.size() == 0) {//第一次加载没数据，显示空
                            if (page == 1)
                                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                        }
                    }
                    break;
                default:
                    //这应当不可能会进入
                    break;
            }
        }
    };
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        rbc = new ReloadBtnClick();

        nodataMainView = findViewById(R.id.nodata_prompt_layout);

        // Pull-down refresh is on and load-more is off, so onLoadMore only runs the library
        // default; a refresh resets page to 1 before it requests.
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
            }
        });
        twinklingRefreshLayout.setEnableRefresh(true);
        twinklingRefreshLayout.setEnableLoadmore(false);
        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without an sgsSuggestion do nothing on tap. The detail screen receives the
                // suggestion id as pid and the whole suggestion bean as head, and the read mark is
                // then posted to the server; onRestart fetches page 1 again when the user returns.
                CxczMsgPMessageListBean bean = adapter.getItem(position);

                if(bean != null && bean.sgsSuggestion != null){
                    Intent intent = new Intent(CxczMsgPMessageListActivity.this, CxczPMessageDetailActivity.class);
                    intent.putExtra("pid", bean.sgsSuggestion.id);
                    intent.putExtra("head", bean.sgsSuggestion);
                    startActivity(intent);
                    requestHaveRead(bean.sgsSuggestion.id);
                }
            }
        });
        listView.setAdapter(adapter);
        // rbc and nodataMainView are set before this first request because its error path shows
        // the no-data page with rbc as the reload action.
        requestData();
    }

    /**
     * Increments page before requesting, so handleMessage appends the response to listAll instead
     * of replacing it.
     */
    private void autoLoadMore(){
        if(isRefreshing) return;
        page ++;
        requestData();
    }

    private void requestData() {
        if(isRefreshing) return;
        isRefreshing = true;
        // The full-screen loading page appears only while there are no rows, so a pull-to-refresh
        // over existing rows keeps them visible.
        if (listAll != null && listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        HttpUtils.post(MyUrl.getfeedBackList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errMsg) {
                // On failure the error page is shown, and a fixed failure text goes through the
                // handler as MSG_WHAT_FAIL, which toasts it and clears isRefreshing.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);

                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                // mHandlder is null after onDestroy, so a callback that arrives late drops its
                // result.
                if (mHandlder != null)
                    mHandlder.sendMessage(msg);
            }

            @Override
            public void onResponse(String msgResponse) {
                UtilBox.Log("路友圈信息" + msgResponse);
                Message msg = Message.obtain();
                msg.obj = msgResponse;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null)
                    mHandlder.sendMessage(msg);
            }
        });

    }


    /**
     * Marks one thread as read on the server. An empty id is skipped, and both the error and the
     * response are ignored, so a failure stays silent.
     */
    private void requestHaveRead(String id){
        if(TextUtils.isEmpty(id)) return;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("id", id);
        HttpUtils.post(MyUrl.feedBackRead, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errMsg) {
            }

            @Override
            public void onResponse(String msgResponse) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests tagged with this activity are cancelled. Then queued handler messages
        // are removed and the handler is set to null, so later callbacks send nothing.
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        requestData();
    }


    class ReloadBtnClick implements View.OnClickListener {
        public ReloadBtnClick() {
        }

        @Override
        public void onClick(View v) {
            page = 1;
            requestData();
        }
    }


    /**
     * Keeps its own copy of the rows and changes it only in updateAdapter; getItem reads that
     * copy, so positions match what the list shows.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczMsgPMessageListBean> list = new ArrayList<CxczMsgPMessageListBean>();

        public void updateAdapter(ArrayList<CxczMsgPMessageListBean> adapterList) {
            // A null list is ignored and leaves the current rows; otherwise the copy is replaced
            // and the ListView is told to redraw.
            if (adapterList != null) {
                list.clear();
                list.addAll(adapterList);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczMsgPMessageListBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds a row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            TextView tv_title;
            TextView tv_time;
            View tv_comment_layout;
            ImageView iv_header;
            TextView tv_comment_content;
            TextView tv_content;
            TextView tv_comment_time;
            TextView tv_comment_more;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(CxczMsgPMessageListActivity.this).inflate(R.layout.cxcz_item_msg_pmessage, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                holder.tv_comment_layout = view.findViewById(R.id.tv_comment_layout);
                holder.iv_header = (ImageView) view.findViewById(R.id.iv_header);
                holder.tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);
                holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                holder.tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
                holder.tv_comment_more = (TextView) view.findViewById(R.id.tv_comment_more);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A recycled row may have had its comment area hidden, so the area is made visible
            // again before this row decides.
            holder.tv_comment_layout.setVisibility(View.VISIBLE);
            CxczPMessageSgsSuggestionBean head = getItem(position).getSgsSuggestion();
            CxczPMessageReplyVoBean dataBean = getItem(position).getReplyVo();
            // The avatar and title come from the current user's profile, not from the thread, so
            // every row shows the same name and picture. The time and content come from the
            // thread's suggestion and stay empty strings when it is missing.
            UserInfoBean mUserInfoBean = UserManager.getInstance().getUserInfoBean();
            GlideUtil.ShowCircleImg(mContext, mUserInfoBean.getHead(), holder.iv_header, R.mipmap.ic_morentou2);//设置头像
            String title = mUserInfoBean.getNickname();
            String time = "";
            String content = "";
            if (head != null) {
                time = head.createTime;
                content = head.suggestion;
            }

            holder.tv_title.setText(title);
            LogUtils.d("time==" + time);
            holder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(time, "yyyy-MM-dd HH:mm:ss").getTime()));
            holder.tv_content.setText(content);
            // Without a reply the comment area is hidden; with one, it shows the reply text, its
            // relative time and the reply count.
            if(dataBean == null){
                holder.tv_comment_layout.setVisibility(View.GONE);
            }else{
                String name = dataBean.replyConten;
                if(!TextUtils.isEmpty(dataBean.replyName)){//回复人名与内容分色显示
                    // The text is first shortened by subStrByLen with 200. The name plus the
                    // full-width colon get the first color and the rest gets the second. For
                    // example, replyName "Tom" and reply "hi" give "Tom：hi", colored over 0–4 and
                    // 4–6.
                    String fullTxt = dataBean.replyName + "：" + dataBean.replyConten;
                    int nameLen = dataBean.replyName.length();
                    fullTxt = TextViewUtils.subStrByLen(fullTxt, 200);
                    SpannableStringBuilder spannableStr = new SpannableStringBuilder(fullTxt);
                    ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.parseColor("#08B56E"));
                    ForegroundColorSpan foreSpan2 = new ForegroundColorSpan(Color.parseColor("#666666"));
                    spannableStr.setSpan(foreSpan, 0, nameLen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStr.setSpan(foreSpan2, nameLen + 1, fullTxt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.tv_comment_content.setText(spannableStr);
                }else{
                    String fullTxt = TextViewUtils.subStrByLen(name, 200);
                    holder.tv_comment_content.setText(fullTxt);
                }
                holder.tv_comment_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(dataBean.replyTime, "yyyy-MM-dd HH:mm:ss").getTime()));
                holder.tv_comment_more.setText("共"+dataBean.replyCount+"条信息");
            }

            // Both colors are reset for every row before the read check, since a recycled row
            // could still carry the read colors of the thread it showed before.
            boolean readed = getItem(position).readed;
            holder.tv_title.setTextColor(getResources().getColor(R.color.color_bt2_txt));
            holder.tv_content.setTextColor(getResources().getColor(R.color.color_zw_txt));
            if(readed){
                holder.tv_title.setTextColor(getResources().getColor(R.color.color_fz_txt));
                holder.tv_content.setTextColor(getResources().getColor(R.color.color_fz_txt));
            }
            return view;
        }
    }
}
