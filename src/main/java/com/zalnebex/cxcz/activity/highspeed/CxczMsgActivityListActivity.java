/*
 * Shows a paged list of activity messages fetched by POST, twenty per page, with pull-to-refresh
 * and a load-more that fires when scrolling stops near the end. requestData sends the current
 * page, and its callback wraps the reply in a Message for mHandlder, which parses it, merges it
 * into listAll and pushes it into ListAdapter. The isRefreshing flag is set in requestData and
 * cleared only in handleMessage, and every entry point checks it, so one request is in flight at a
 * time. page is stepped back whenever a later page fails or comes back empty. Tapping a row marks
 * it read and opens either a native detail screen or a web page.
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
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.carservice.CxczWebActivity;
import com.zalnebex.cxcz.bean.msg.CxczSgsBulletin;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UrlUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczMsgActivityListActivity extends BaseActivity{

    /**
     * Filled by the view binding during ButterKnife.bind; null before that call.
     */
    ListView listView;

    TwinklingRefreshLayout swipeRefreshLayout;

    private ListAdapter adapter;

    private ReloadBtnClick rbc;

    /**
     * All rows loaded so far across pages; the adapter keeps its own list but shares the same item
     * objects.
     */
    ArrayList<CxczSgsBulletin> listAll = new ArrayList<>();

    /**
     * what codes for mHandlder: a failure carries toast text in obj, a success carries the raw
     * response body.
     */
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;

    private boolean isRefreshing = false;// 标记是否正在刷新，避免重复刷新


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run first, because listView and swipeRefreshLayout stay null until it does.
        ButterKnife.bind(this);
        rbc = new ReloadBtnClick();
        // Registers in a shared static list; onDestroy removes it again.
        MainActivity.underWebActList.add(this);
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull during an in-flight request is dropped, so page is not reset under that
                // request.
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
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(false);// 去掉加载更多功能，手动实现


        listView.setDividerHeight(0);
        adapter = new ListAdapter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marking read changes the shared item, so the row repaints grey at once and
                // listAll keeps the state until a page-1 reload replaces it.
                adapter.getItem(position).isRead = 1;
                adapter.notifyDataSetChanged();
                CxczSgsBulletin item = adapter.getItem(position);
                // Items without a link open the native detail screen with the id as a string
                // extra; linked items report the read to the backend and open the link in the web
                // screen.
                if(TextUtils.isEmpty(item.linkUrl)){
                    Intent intent = new Intent(CxczMsgActivityListActivity.this, CxczMsgActivityDetailActivity.class);
                    intent.putExtra("id", "" + item.id);
                    startActivity(intent);
                }else{
                    //请求后台
                    RequestCommonUtils.requestMsgActivityDetail(""+ item.id, "msgread");
                    Intent intent = new Intent(CxczMsgActivityListActivity.this, CxczWebActivity.class);
                    int linkType = item.linkType;
                    String linkUrl = item.linkUrl;
                    // Only linkType 1 links go through UrlUtils.makeCommonInfo; other types are
                    // opened as given.
                    if (linkType == 1){
                        linkUrl = UrlUtils.makeCommonInfo(linkUrl);
                    }
                    intent.putExtra("linkUrl", linkUrl);
                    startActivity(intent);
                    AnalyticUtils.onEvent("AC01_00_01");
                }
            }
        });

        //滑动到底部加载
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // One past the index of the last visible row, since it is first index plus visible
            // count.
            private int lastItemIndex;//当前ListView中最后一个Item的索引

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemCount = adapter.getCount();//数据集项数
                // Loads more once scrolling stops with the visible window within three rows of the
                // end. Example: 20 rows, first visible 12 and 6 visible gives 18, and 18 >= 17
                // passes. With no rows the bound is -3, so any idle state passes.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastItemIndex >= itemCount-3) {

                    autoLoadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                lastItemIndex = firstVisibleItem + visibleItemCount;
            }
        });

        // The first request runs after the adapter is attached, so its result has a list to fill.
        listView.setAdapter(adapter);
        requestData();
    }

    /**
     * Reload button for the no-connection prompt; like pull-to-refresh it restarts from page 1
     * unless a request is pending.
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

    /**
     * Holds its own list, replaced as a whole by updateAdapter, so changes to listAll show only
     * after the next update.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<CxczSgsBulletin> list = new ArrayList<>();

        /**
         * A null list is ignored and the current rows stay in place.
         */
        public void updateAdapter(ArrayList<CxczSgsBulletin> newList) {
            if (newList != null){
                list.clear();
                list.addAll(newList);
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the tag, skipping the inflate and view
            // lookups.
            if(convertView == null){
                convertView = LayoutInflater.from(CxczMsgActivityListActivity.this).inflate(R.layout.cxcz_item_msg_activity,null);
                viewHolder = new ViewHolder();
                viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
                viewHolder.tv_time = convertView.findViewById(R.id.tv_time);
                viewHolder.tv_content = convertView.findViewById(R.id.tv_content);
                viewHolder.iv_logo = convertView.findViewById(R.id.iv_logo);
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder) convertView.getTag();
            }
            CxczSgsBulletin item = getItem(position);
            viewHolder.tv_title.setText(item.title);
            viewHolder.tv_time.setText(item.releaseTime);
            viewHolder.tv_content.setText(item.content);
            GlideUtil.ShowRoundCornerImg(mContext, item.getImgUrlSingle(), viewHolder.iv_logo, 10);
            // Both branches set every color because a recycled row may still carry the other
            // state's colors.
            if (item.isRead == 1) {
                viewHolder.tv_title.setTextColor(0xFF9E9E9E);// 素色
                viewHolder.tv_time.setTextColor(0xFF9E9E9E);// 素色
                viewHolder.tv_content.setTextColor(0xFF9E9E9E);// 素色
            } else {
                viewHolder.tv_title.setTextColor(0xFF000000); // 黑色
                viewHolder.tv_time.setTextColor(0xFF000000); // 黑色
                viewHolder.tv_content.setTextColor(0xFF000000); // 黑色
            }
            return convertView;
        }
        class ViewHolder {
            TextView tv_title;
            TextView tv_time;
            TextView tv_content;
            ImageView iv_logo;
        }
    }

    /**
     * Created on the thread that builds the activity, so messages from the HTTP callbacks are
     * handled there and can touch views.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Every message ends the refresh animation and frees isRefreshing, whatever the
            // result.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.finishRefreshing();
            }
            isRefreshing = false;
            switch (msg.what) {
                case MSG_WHAT_FAIL:
                    // Only pages above 1 step back; a failed page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    CommonUtils.showToastShort(CxczMsgActivityListActivity.this, msg.obj.toString());
                    break;

                case MSG_WHAT_SUCCESS:
                    String infos = msg.obj.toString();
                    NBaseResponseSubListBean<CxczSgsBulletin> response = new NBaseResponseSubListBean<CxczSgsBulletin>(CxczSgsBulletin.class);
                    response.parseResultJson(infos);
                    if(response.code == NBaseResponseBean.RESULT_CODE_OK){
                        // Page 1 replaces everything loaded so far; later pages append.
                        if(page == 1){
                            listAll.clear();
                        }
                        listAll.addAll(response.mList);
                        // An empty later page steps page back so it points at the last page that
                        // returned rows. Example: page 3 empty drops page to 2, and the next
                        // load-more asks for 3 again.
                        if (response.mList.size() == 0 && page > 1) {
                            page--;
                        }
                        adapter.updateAdapter(listAll);
                        hideNodataPage();
                    }else{
                        if (page > 1) {
                            page--;
                        }
                        CommonUtils.showToastShort(CxczMsgActivityListActivity.this, response.message);
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    }
                    // Runs after either branch: with no rows on page 1 the empty-data prompt
                    // without a button is shown, so a failed first load that left nothing ends on
                    // this prompt.
                    if(listAll.size() == 0 && page == 1){
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                    }

                    break;
            }
        }
    };

    /**
     * Page number sent with the next request, starting at 1.
     */
    private int page = 1;
    private void autoLoadMore() {
        // Checked before page++ so a scroll stop during an in-flight request does not move page
        // ahead.
        if (isRefreshing) {
            return;
        }
        // A failed load-more steps page back in mHandlder, so the next attempt asks for the same
        // page again.
        page++;
        requestData();
    }

    private void requestData() {
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The loading page is shown only when listAll is empty, such as the first load or a load
        // after an empty result.
        if(listAll != null && listAll.size() == 0){
            showLoadingPage();
        }
        HashMap<String, String> params = new HashMap<>();
        // Sends the stored user id, the current page and a fixed page size of 20.
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("page", "" + page);
        params.put("pageSize", "20");
        // The activity is passed along; onDestroy cancels OkHttp calls tagged with it.
        HttpUtils.post(MyUrl.activityMsgList, params,this, new HttpUtils.CallBack() {
            @Override
            public void onError(String str) {
                // The failure path shows the no-connection prompt here and leaves the toast, page
                // step-back and flag reset to mHandlder.
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                // mHandlder is null after onDestroy, so a reply arriving later is dropped.
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String str) {
                UtilBox.Log("活动消息" + str);
                Message msg = Message.obtain();
                msg.obj = str;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) {
                    mHandlder.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        if(MainActivity.underWebActList.contains(this)){
            MainActivity.underWebActList.remove(this);
        }
        // Pending requests are cancelled and queued messages removed, then the handler is nulled
        // so later callbacks skip sending.
        OkHttpUtils.getInstance().cancelTag(CxczMsgActivityListActivity.this);
        if (mHandlder != null) {
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    @Override
    public int setBaseView() {
        // Layout id this screen uses as its content.
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "活动消息";
    }
}
