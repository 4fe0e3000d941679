/*
 * Lists circle messages for the signed-in member, twenty per page, inside a pull-to-refresh
 * layout. Pulling down resets page to 1 and pulling up advances it; both go through requestData,
 * which the isRefreshing flag keeps to one request at a time. Only page 1 clears the list. A
 * failed or empty page moves page back, so the next pull-up asks for the same page again. Tapping
 * a row marks it read locally at once and then reports it to the server, and read rows are drawn
 * in grey.
 */
package com.zalnebex.cxcz.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.msg.CxczMsgInteractiveBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgParentListBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 路友圈消息列表：他人对我的圈子文章的评论等，下拉刷新、上拉加载，点击标记已读
 */
public class CxczMsgCircleInfoListActivity extends BaseActivity {

    /**
     * 标记已读接口中路友圈消息的类型
     */
    private static final int MSG_TYPE_CIRCLE = 4;

    ListView listView;
    TwinklingRefreshLayout swipeRefreshLayout;

    /**
     * Backing list for the adapter, accumulated across pages.
     */
    private ArrayList<CxczMsgParentListBean> listAll = new ArrayList<>();
    private ListAdapter adapter = new ListAdapter();
    private ReloadBtnClick rbc = new ReloadBtnClick();
    /**
     * True while a request is in flight; finishRefresh clears it in both callbacks.
     */
    private boolean isRefreshing = false;
    /**
     * Number of the page to request next, starting at 1.
     */
    private int page = 1;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_list;
    }

    @Override
    public String setTitleText() {
        return "路友圈消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(this));
        swipeRefreshLayout.setBottomView(new LoadingView(this));
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                requestData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                requestData();
            }
        });
        swipeRefreshLayout.setEnableRefresh(true);
        swipeRefreshLayout.setEnableLoadmore(true);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CxczMsgParentListBean bean = adapter.getItem(position);
                // Changed locally before the server call, and that call gets a null callback, so
                // nothing here reverts the grey color if reporting fails.
                bean.msgRead = 1;
                adapter.notifyDataSetChanged();
                RequestCommonUtils.requestMsgHaveRead(bean.id, MSG_TYPE_CIRCLE, "msgread", null);
            }
        });
        requestData();
    }

    private void requestData() {
        // Drops the call while another request is running.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        // The full-screen loading prompt appears only when nothing is shown yet; later pages rely
        // on the refresh layout's own indicator.
        if (listAll.size() == 0) {
            showLoadingPage();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        map.put("page", page + "");
        map.put("pageSize", "20");
        HttpUtils.post(MyUrl.getSocialcircleList, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                finishRefresh();
                // Undoes the increment from onLoadMore: a failed load of page 3 sets page back to
                // 2, so the next pull-up requests page 3 again.
                if (page > 1) {
                    page--;
                }
                showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                CommonUtils.showToastShort(mContext, "数据请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                finishRefresh();
                NBaseResponseSubListBean<CxczMsgParentListBean> bean = new NBaseResponseSubListBean<>(CxczMsgParentListBean.class);
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Page 1 replaces the list (first load, pull-down or reload button), and later
                    // pages append to it.
                    if (page == 1) {
                        listAll.clear();
                    }
                    listAll.addAll(bean.mList);
                    // An empty later page means the end was reached, so page steps back and the
                    // next pull-up asks for that same page again.
                    if (bean.mList.size() == 0 && page > 1) {
                        page--;
                    }
                    adapter.notifyDataSetChanged();
                    hideNodataPage();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    CommonUtils.showToastShort(mContext, bean.message);
                }
                // Runs after both branches, so when page 1 leaves nothing loaded, the empty-data
                // prompt without a button is what remains on screen.
                if (listAll.size() == 0 && page == 1) {
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_6, "", null);
                }
            }
        });
    }

    /**
     * Must run on every callback path: it clears isRefreshing and stops both the pull-down and
     * pull-up animations.
     */
    private void finishRefresh() {
        isRefreshing = false;
        swipeRefreshLayout.finishRefreshing();
        swipeRefreshLayout.finishLoadmore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }

    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Reload always restarts from page 1.
            page = 1;
            requestData();
        }
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listAll.size();
        }

        @Override
        public CxczMsgParentListBean getItem(int position) {
            return listAll.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, and every view is set on each call, so a reused row never
                // keeps another message's data or color.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_msg_interactive, parent, false);
            }
            // Each row shows the nested interactive record: avatar, memberName, content,
            // createTime and sourceContent.
            CxczMsgInteractiveBean bean = getItem(position).getEvaluateExpVo();
            GlideUtil.ShowCircleImg(mContext, bean.getMemberImg(), (ImageView) convertView.findViewById(R.id.iv_header));
            TextView tv_title = convertView.findViewById(R.id.tv_title);
            TextView tv_content = convertView.findViewById(R.id.tv_content);
            tv_title.setText(bean.memberName);
            tv_content.setText(bean.content);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.createTime);
            ((TextView) convertView.findViewById(R.id.tv_other_content)).setText(bean.sourceContent);
            // Read messages use grey 0xff9e9e9e for title and content; unread ones use black.
            int color = getItem(position).msgRead == 1 ? 0xff9e9e9e : Color.BLACK;
            tv_title.setTextColor(color);
            tv_content.setTextColor(color);
            return convertView;
        }
    }
}
