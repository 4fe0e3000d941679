/*
 * Shows the signed-in member's system messages as a paged list, with pull-to-refresh, load-more
 * and scroll-to-bottom paging, and opens a detail screen when a row is tapped. requestData posts
 * the current page, 20 rows at a time. Its callbacks hand either the raw reply or an error text to
 * mHandlder, which parses the reply, merges the rows into listAll and pushes a copy into
 * ListAdapter. page and isRefreshing are shared by every trigger: isRefreshing keeps one request
 * in flight, and page is raised before a load-more and stepped back when that page fails or comes
 * back empty.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.msg.CxczSgsBulletin;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CenteredImageSpan;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczMsgSystemListActivity extends BaseActivity {

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;
    /**
     * Set true by requestData and cleared only in the handler, so every trigger that sees it true
     * skips its request instead of starting a second one.
     */
    private boolean isRefreshing = false;
    private static final int MSG_WHAT_FAIL = 1001, MSG_WHAT_SUCCESS = 1002;

    /**
     * Every row loaded so far, in page order; a page 1 reply replaces it and later pages append to
     * it.
     */
    ArrayList<CxczSgsBulletin> listAll = new ArrayList<>();
    /**
     * Receives both outcomes of a request as messages: MSG_WHAT_FAIL carries an error text in obj,
     * and MSG_WHAT_SUCCESS carries the raw reply.
     */
    private Handler mHandlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Runs for both outcomes so the pull-to-refresh header and load-more footer never stay open.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefreshing();
                swipeRefreshLayout.finishLoadmore();
            }
            isRefreshing = false;

            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    // On failure a later page is stepped back, so the next load-more asks for the
                    // page that failed again.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgSystemListActivity.this, msg.obj.toString());
                    break;
                case MSG_WHAT_SUCCESS:
                    String response = msg.obj.toString();
                    NBaseResponseSubListBean<CxczSgsBulletin> mNetBean = new NBaseResponseSubListBean<>(CxczSgsBulletin.class);
                    mNetBean.parseResultJson(response);
                    if (mNetBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // A refresh or first load starts over, so old rows are not kept alongside
                        // the new first page.
                        if (page == 1) {
                            listAll.clear();
                        }
                        listAll.addAll(mNetBean.mList);
                        // An empty later page means the end was passed. For example, page 3 coming
                        // back with no rows resets page to 2, so the next load-more asks for page
                        // 3 again.
                        if (mNetBean.mList.size() == 0 && page > 1) {
                            page--;
                        }
                        adapter.updateAdapter(listAll);
                        hideNodataPage();
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        CommonUtils.showToastShort(CxczMsgSystemListActivity.this, mNetBean.message);
                    }
                    // Checked after both branches, so on page 1 with nothing loaded this
                    // empty-state page replaces the retry page that a bad result code showed just
                    // above.
                    if (listAll.size() == 0 && page == 1) {
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                    }

                    break;
            }
        }
    };
    private ListAdapter adapter;

    /**
     * 1-based page number sent with the next request.
     */
    private int page = 1;
    private ReloadBtnClick rbc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before swipeRefreshLayout and listView are used below, since both stay null
        // until bound.
        ButterKnife.bind(this);
        rbc = new ReloadBtnClick();

        nodataMainView = findViewById(R.id.nodata_prompt_layout);

        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                //刷新数据
                if (isRefreshing) {
                    return;
                }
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter's list holds the same bulletin objects as listAll, so the read flag
                // survives later adapter updates; the redraw greys the row before the detail
                // opens.
                adapter.getItem(position).isRead = 1;
                adapter.notifyDataSetChanged();

                Intent intent = new Intent(CxczMsgSystemListActivity.this, CxczMsgSystemDetailActivity.class);
                intent.putExtra("id", adapter.getItem(position).id);
                startActivity(intent);

            }
        });


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;//当前ListView中最后一个可见Item的索引+1

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: with 20 rows lastIndex is 19, so stopping with first visible position
                // plus visible count at 17 or more starts the next page.
                int itemsLastIndex = adapter.getCount();
                int lastIndex = itemsLastIndex - 1;//数据集最后一项的索引

                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex >= lastIndex - 2
                        ) {
                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });

        listView.setAdapter(adapter);

        requestData();
    }

    private void autoLoadMore() {
        // Checked before page is raised; otherwise the increase would stick while requestData
        // returns early, and a page would be skipped.
        if (isRefreshing) {
            return;
        }
        page = page + 1;
        requestData();
    }

    private void requestData() {
        if (isRefreshing) return;
        isRefreshing = true;
        // The full loading page only covers an empty list, so refreshes and load-more over
        // existing rows keep the list visible.
        if (listAll != null && listAll.size() == 0)
            showLoadingPage();

        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("page", "" + page);
        params.put("pageSize", "20");
        HttpUtils.post(MyUrl.systemMsgList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String e) {
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                android.os.Message message = android.os.Message.obtain();
                message.obj = "数据请求失败，请返回重试";
                message.what = MSG_WHAT_FAIL;
                // mHandlder is nulled in onDestroy, so a reply that arrives after that is dropped.
                if (mHandlder != null) mHandlder.sendMessage(message);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("系统信息" + response);
                android.os.Message message = android.os.Message.obtain();
                message.obj = response;
                message.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) mHandlder.sendMessage(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with this activity, then removes queued messages and
        // nulls the handler, so callbacks that still fire have nothing to post to.
        OkHttpUtils.getInstance().cancelTag(this);
        if (this.mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "系统消息";
    }

    /**
     * Retry button on the no-connection page: reloads from page 1 unless a request is already
     * running.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (isRefreshing) {
                return;
            }
            page = 1;
            requestData();
        }
    }

    class ListAdapter extends BaseAdapter {
        /**
         * Own list, refilled from listAll by updateAdapter; a null argument leaves the rows
         * unchanged.
         */
        private ArrayList<CxczSgsBulletin> list = new ArrayList<>();

        public void updateAdapter(ArrayList<CxczSgsBulletin> listAllNew) {
            if (listAllNew != null) {
                this.list.clear();
                this.list.addAll(listAllNew);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczSgsBulletin getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the row id.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates the row and caches its views only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(CxczMsgSystemListActivity.this).inflate(R.layout.cxcz_item_msg_system, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.iv_msg_emergency = (ImageView) convertView.findViewById(R.id.iv_msg_emergency);
                holder.tv_content_img = (ImageView) convertView.findViewById(R.id.tv_content_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CxczSgsBulletin bean = getItem(i);
            holder.tv_title.setText(bean.title);
            // releaseTime is parsed with the yyyy-MM-dd HH:mm:ss pattern and shown as the time
            // elapsed until now.
            holder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bean.releaseTime, "yyyy-MM-dd HH:mm:ss").getTime()));
            holder.tv_content.setText(bean.content);
            // Rows are recycled, so both images are hidden and the colours are set on every bind
            // before this row's own data turns them on.
            holder.iv_msg_emergency.setVisibility(View.GONE);
            holder.tv_content_img.setVisibility(View.GONE);

            if (bean.type == 1) {  //紧急
                //普通字符串添加图片标签
                CenteredImageSpan span = new CenteredImageSpan(CxczMsgSystemListActivity.this, R.mipmap.ic_msg_system_emergency);
                String contentText = "前缀  " + bean.title;
                SpannableString spannableString = new SpannableString(contentText);
                // The prefix is four characters, two letters and two spaces. The span replaces the
                // first three with the icon, and the last space separates it from the title.
                spannableString.setSpan(span, 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tv_title.setText(spannableString);
            }
            holder.tv_time.setTextColor(0xff9e9e9e);

            // Read messages are greyed to match the time; unread ones use the darker text colour.
            if (bean.isRead == 1) {
                holder.tv_title.setTextColor(0xff9e9e9e);
                holder.tv_content.setTextColor(0xff9e9e9e);
            } else {
                holder.tv_title.setTextColor(0xff333333);
                holder.tv_content.setTextColor(0xff333333);
            }
            String imgUrl = bean.getImgUrlSingle();

            // An image shows only when the bulletin yields a non-empty URL, drawn with a 10 corner
            // radius.
            if (!TextUtils.isEmpty(imgUrl)) {
                holder.tv_content_img.setVisibility(View.VISIBLE);
                //使用Glide加载图片,并设置圆角半径为10
                GlideUtil.ShowRoundCornerImg(mContext, imgUrl, holder.tv_content_img, 10);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_title, tv_time, tv_content;
            ImageView iv_msg_emergency;
            ImageView tv_content_img;
        }
    }

}
