/*
 * Shows a paged list of bulletins fetched from the system message endpoint, 20 per page, with
 * pull-to-refresh, load-more, and a scroll trigger near the bottom of the list. Every request goes
 * through requestData, which sets isRefreshing so overlapping requests are dropped. The HTTP
 * callback posts the raw response or an error text to mHandlder. The handler parses the response,
 * merges it into listAll and pushes a copy to ListAdapter. The page counter is moved forward
 * before a load-more and stepped back when that page fails or comes back empty, so the same page
 * is asked for again next time.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczMsgWeatherListActivity extends BaseActivity {
    /**
     * Assigned by the view binding when ButterKnife.bind runs in onCreate, so it is null before
     * that call and again after unbind.
     */
    ListView listView;
    TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Shared busy flag: set by requestData, cleared only in the handler, and checked by every
     * entry point so that at most one request is in flight.
     */
    private boolean isRefreshing = false;
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;
    private ListAdapter adapter;
    private ReloadBtnClick rbc;
    /**
     * Holds every bulletin loaded so far, in page order. The adapter keeps its own list with the
     * same element objects, so a read mark set through the adapter survives the next
     * updateAdapter.
     */
    ArrayList<CxczSgsBulletin>listAll=new ArrayList<>();

    /**
     * All network results arrive here so list and view changes run on the thread that owns the
     * Handler. Either outcome ends the refresh and load-more animations and clears isRefreshing,
     * which unblocks the next request.
     */
    private Handler mHandlder = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (twinklingRefreshLayout != null) {
                twinklingRefreshLayout.finishRefreshing();
                twinklingRefreshLayout.finishLoadmore();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_SUCCESS:
                    String result = msg.obj.toString();
                    // NBaseResponseSubListBean is given the element class so that parseResultJson
                    // can build typed CxczSgsBulletin items in mList.
                    NBaseResponseSubListBean<CxczSgsBulletin> baseresponse = new NBaseResponseSubListBean<>(CxczSgsBulletin.class);
                    baseresponse.parseResultJson(result);
                    if (baseresponse.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Page 1 comes from a refresh, a reload or the first load, so it replaces
                        // the old contents instead of being appended to them.
                        if (page==1){
                            listAll.clear();
                        }
                        listAll.addAll(baseresponse.mList);
                        // An empty later page means the end has been reached. For example, page 3
                        // returns nothing, so page goes back to 2 and the next load-more asks for
                        // 3 again.
                        if (baseresponse.mList.size()==0&&page>1){
                            page--;
                        }
                        adapter.updateAdapter(listAll);
                        hideNodataPage();
                    } else {
                        if (page>1){
                            page--;
                        }
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                        CommonUtils.showToastShort(CxczMsgWeatherListActivity.this, baseresponse.message);
                    }
                    // Checked after either branch, so a first page with no items replaces the page
                    // shown above with the empty-state page. That also applies when the server
                    // code is not OK and nothing was loaded before.
                    if (listAll.size()==0&&page==1){
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                    }
                    break;
                // A failure only shows a toast here. The reload page was already shown by the HTTP
                // callback, and a later page is stepped back so it is asked for again.
                case MSG_WHAT_FAIL:
                    if (page>1){
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgWeatherListActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_weather_list;
    }

    @Override
    public String setTitleText() {
        return "天气信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        rbc = new ReloadBtnClick();
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        // The header and footer views must be set before the listener, so that refresh and
        // load-more gestures show these custom animations.
        twinklingRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        twinklingRefreshLayout.setBottomView(new LoadingView(this));
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull during a running request is ignored. The running request's handler
                // message still ends the refresh animation.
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
        //列表监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Marks the bulletin as read on the shared object, so the row turns grey after
                // notifyDataSetChanged. The detail screen is then opened with the bulletin id.
                adapter.getItem(position).isRead=1;
                adapter.notifyDataSetChanged();
                Intent intent = new Intent(CxczMsgWeatherListActivity.this, CxczMsgWeatherDetailActivity.class);
                intent.putExtra("id",adapter.getItem(position).id);
                CxczMsgWeatherListActivity.this.startActivity(intent);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastItemIndex;// 当前ListView中最后一个Item的索引

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 根据 Adapter和ListView的滚动状态来判断是否滚到最底部，并作出相应的处理
                int total = adapter.getCount();
                // Loads more once scrolling stops within 3 rows of the end. For example, with 20
                // rows, first visible row 15 and 5 visible rows, lastItemIndex is 20 and 20 >= 17
                // triggers it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItemIndex >= total - 3) {
                    // 执行到底部时要做的事情
                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 计算最后可见条目的索引
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });
        listView.setAdapter(adapter);
        // Initial load with page 1. It must come after the adapter is set, because the handler
        // calls adapter.updateAdapter.
        requestData();
    }

    private int page=1;
    /**
     * Increments page before requesting. The handler undoes this on failure or an empty result, so
     * page only stays advanced when that page has data.
     */
    private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        page ++;
        requestData();
    }

    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        //检查当前显示的内容是否为空
        if (listAll != null && listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap<String, String> params = new HashMap<>();
        // The member id is read from shared preferences under "userId". The page number goes out
        // as text, next to a fixed page size of 20.
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("page",""+page);
        params.put("pageSize","20");
        HttpUtils.post(MyUrl.systemMsgList, params, CxczMsgWeatherListActivity.this, new HttpUtils.CallBack() {

            @Override
            public void onError(String msg) {
                // The no-connection page with its reload button is shown here, before the handler
                // message is sent. The handler then only adjusts page and shows a toast.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                android.os.Message message =android.os. Message.obtain();
                message.obj = "数据请求失败，请返回重试";
                message.what = MSG_WHAT_FAIL;
                // mHandlder is null after onDestroy, so a callback that arrives late is dropped
                // here instead of touching torn-down views.
                if (mHandlder != null) {
                    mHandlder.sendMessage(message);
                }
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("系统信息" + response);
                android.os.Message message = android.os.Message.obtain();
                message.obj = response;
                message.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) {
                    mHandlder.sendMessage(message);
                }
            }
        });
    }

    /**
     * Reload button handler for the no-connection page. It restarts from page 1, so a successful
     * response replaces listAll.
     */
    class ReloadBtnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (isRefreshing) {
                return;
            }
            page=1;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils calls tagged with this activity. Clearing and nulling the handler
        // below discards queued results and makes later callbacks skip the send.
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczSgsBulletin> list = new ArrayList<>();

        /**
         * Copies the given list instead of keeping a reference to it. A null argument leaves the
         * current rows unchanged.
         */
        public void updateAdapter(ArrayList<CxczSgsBulletin> dataArgs) {
            if (dataArgs != null) {
                list.clear();
                list.addAll(dataArgs);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CxczSgsBulletin getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                // Inflated without a parent, so the row layout's root layout parameters are not
                // applied from the ListView.
                convertView = LayoutInflater.from(CxczMsgWeatherListActivity.this).inflate(R.layout.cxcz_item_msg_weather, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.tv_content_img = (ImageView) convertView.findViewById(R.id.tv_content_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CxczSgsBulletin bulletin = getItem(position);
            viewHolder.tv_title.setText(bulletin.title);
            // releaseTime is parsed with the pattern yyyy-MM-dd HH:mm:ss and then shown as time
            // elapsed relative to now.
            viewHolder.tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(bulletin.releaseTime, "yyyy-MM-dd HH:mm:ss").getTime()));
            viewHolder.tv_content.setText(bulletin.content);
            // Views are reused, so the image is hidden and both text colours are set on every
            // bind. Otherwise a recycled row would keep the previous bulletin's picture or read
            // state.
            viewHolder.tv_content_img.setVisibility(View.GONE);
            viewHolder.tv_time.setTextColor(0xff9e9e9e);
            if (bulletin.isRead==1){
                viewHolder.tv_title.setTextColor(0xff9e9e9e);
                viewHolder.tv_content.setTextColor(0xff9e9e9e);
            }else {
                viewHolder.tv_title.setTextColor(0xff333333);
                viewHolder.tv_content.setTextColor(0xff333333);
            }
            //处理图片
            String imgUrl=bulletin.getImgUrlSingle();
            if (!TextUtils.isEmpty(imgUrl)){
                viewHolder.tv_content_img.setVisibility(View.VISIBLE);
                // Only bulletins with a non-empty single image URL show the picture, loaded into
                // the rounded image view with a corner value of 10.
                GlideUtil.ShowRoundCornerImg(mContext,imgUrl,viewHolder.tv_content_img,10);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_title, tv_content, tv_time;
            ImageView tv_content_img;
        }
    }
}
