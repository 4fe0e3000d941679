/*
 * Shows one news category as a paged list with pull-to-refresh and load-more. requestData posts
 * page and pageSize through HttpUtils, tagged with this fragment. Its callbacks turn results into
 * Handler messages. On the main thread, the handler ends both refresh animations and clears
 * isRefreshing. It then either fills mList (replacing it on page 1, appending on later pages) or
 * shows a toast. onDestroyView cancels tagged requests and drops the handler, so a late response
 * is discarded.
 */
package com.zalnebex.cxcz.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.mainhome.CxczHomeNewsAdapter;
import com.zalnebex.cxcz.bean.CxczArticleBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.CustomRefreshGifHeader;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class NewsListFragment extends BaseFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.swipeRefreshLayout)
	TwinklingRefreshLayout swipeRefreshLayout;
	private View rootView;
	private String title = "";// 标题
	private String type = "";
	/**
	 * Guards against overlapping requests; it is cleared when the handler receives a result or the
	 * view is destroyed.
	 */
	private boolean isRefreshing = false;// 是否正在刷新中
	/**
	 * page is 1-based. pageNum is the page size sent as pageSize, and autoLoadMore also uses it to
	 * decide whether another page may exist.
	 */
	private int page = 1;
	private int pageNum = 20;
	private CxczHomeNewsAdapter adapter;
	private ArrayList<CxczArticleBean> mList = new ArrayList<>();

	/**
	 * The arguments are read back by initData, which expects this Bundle to be present.
	 */
	public static BaseFragment newInstance(String type,String title) {
		NewsListFragment newsListFragment = new NewsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		bundle.putString("title", title);
		newsListFragment.setArguments(bundle);
		return newsListFragment;
	}
	
	private Handler mHandler = null;
	private void initHandler() {
		if (mHandler == null) {
			// A Handler built without a Looper binds to the calling thread. initHandler runs from
			// onCreateView, so messages are handled on the main thread where views can be touched.
			mHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(swipeRefreshLayout!=null)
					{
						// Both animations are ended for every message type, so neither a pull nor
						// a load-more gesture is left spinning.
						swipeRefreshLayout.finishRefreshing();
						swipeRefreshLayout.finishLoadmore();
					}
					isRefreshing = false;
					switch (msg.what) {
						case 1001:
							// A failed request undoes the page++ from autoLoadMore, so the next
							// load-more asks for the same page again. Page 1 stays at 1.
							if (page > 1) page--;
							CommonUtils.showToastShort(getActivity(), msg.obj.toString());
							break;

						case 1002:
							String result = msg.obj.toString();
							NBaseResponseSubListBean<CxczArticleBean> baseObject = new NBaseResponseSubListBean<CxczArticleBean>();
							baseObject.t = CxczArticleBean.class;
							baseObject.parseResultJson(result);
							if(baseObject.code==NBaseResponseBean.RESULT_CODE_OK){
								// A refresh (page 1) replaces the list, while later pages append.
								// For example, page 2 adds its items after the first 20.
								if(page == 1){
									mList.clear();
								}
								mList.addAll(baseObject.mList);
								adapter.updateAdapter(mList);
							}else{
								CommonUtils.showToastShort(getActivity(), baseObject.message);
							}
							break;

						default:
							break;
					}
				}
			};
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_news_list, null);
		// Binding must come first, because initViews uses the bound views. The handler must exist
		// before initData, because responses are dropped while mHandler is null.
		ButterKnife.bind(this, rootView);
		initHandler();
		initViews();
		initData();
		return rootView;
	}
	
	private void initData(){
		Bundle bundle = getArguments();
		title = bundle.getString("title", "");
		type = bundle.getString("type", "");
		page = 1;
		requestData();
	}
	
	private void initViews(){
		swipeRefreshLayout.setHeaderView(new CustomRefreshGifHeader(getActivity()));
		swipeRefreshLayout.setBottomView(new LoadingView(getActivity()));
		swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
			@Override
			public void onRefresh(TwinklingRefreshLayout refreshLayout) {
				super.onRefresh(refreshLayout);
				// A pull-down always restarts at page 1, which makes the next successful result
				// replace the list.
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
		swipeRefreshLayout.setEnableLoadmore(true);
		adapter = new CxczHomeNewsAdapter(getActivity());
		recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycler_view.setAdapter(adapter);
	}
	
	private void requestData(){
		// Only one request may be pending at a time. A refresh or load-more that arrives meanwhile
		// is ignored, not queued.
		if (isRefreshing) {
            return;
        }
		isRefreshing = true;
		HashMap<String, String> params = new HashMap<String, String>();
		// type is sent only when it is non-empty. For example, the second page of type "3" sends
		// type=3, page=2, pageSize=20.
		if(!TextUtils.isEmpty(type)){
			params.put("type", type);
		}
		params.put("page", page + "");
		params.put("pageSize", pageNum + "");
		// Tagging with this lets onDestroyView cancel every request this fragment started.
		HttpUtils.post(MyUrl.getNewsList, params, this, new HttpUtils.CallBack() {
			@Override
			public void onResponse(String result) {
				Message msg = Message.obtain();
				msg.obj = result;
				msg.what = 1002;
				// mHandler is null after onDestroyView, so a response arriving then is dropped.
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}

			@Override
			public void onError(String message) {
				Message msg = Message.obtain();
				msg.obj = "数据请求失败，请返回重试";
				msg.what = 1001;
				if (mHandler != null) {
					mHandler.sendMessage(msg);
				}
			}
		});
	}
	
	private void autoLoadMore() {
        if (isRefreshing) {
            return;
        }
        int listSize = mList.size();
        // Another page is requested only when the list is full for the pages loaded so far. On
        // page 1, 20 items satisfy 20 >= 20, so page 2 is loaded. With 15 items, 15 < 20, so
        // loading stops and its animation ends without a request.
        if (!(listSize >= pageNum * page)) {
            swipeRefreshLayout.finishLoadmore();
            return;
        }
        page++;
        requestData();
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancelling requests, resetting the flag and removing queued messages together ensure
		// that nothing posted for the old view reaches a later one.
		HttpUtils.cancelTag(this);
		isRefreshing = false;
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
}
