/*
 * Shows every highway from a bundled JSON asset as a fully expanded list that can be filtered by
 * name and scrolled through with a side index. onCreateView builds the views, then initData reads
 * the asset on a worker thread and posts the text to mHandler, which parses it into allList and
 * fills the adapter. allList is the master copy: searches give the adapter a filtered subset,
 * while emptying the field or tapping clear gives it allList again. Tapping a road opens the
 * detail activity with that road's id and name.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.highspeed.CxczAllHighRoadDetailActivity;
import com.zalnebex.cxcz.adapter.CxczSelectHighRoadAdapter;
import com.zalnebex.cxcz.bean.CxczDeliverBean;
import com.zalnebex.cxcz.bean.CxczHighRoadListBean;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.view.LayoutIndexes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 所有高速
 */

public class CxczAllHighRoadFragment extends BaseFragment implements View.OnClickListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemClickListener {
    private ExpandableListView mListView;
    private LayoutIndexes mLayoutIndexes;
    private EditText et_search;
    private ImageView iv_clear_search;
    private View rootView;
    private CxczSelectHighRoadAdapter mAdapter;
    /**
     * Master list of roads in asset order; it is changed only by the handler, so clearing a search
     * can restore the full list from it.
     */
    ArrayList<CxczSelectHighRoadAdapter.DataHolder> allList= new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity())
                .inflate(R.layout.cxcz_fragment_all_highroad, null, false);
        AnalyticUtils.onEvent("A01_11_B04__07_C01_00");

        // initView must run first, because the handler that initData triggers uses mAdapter and
        // mListView, which initView creates.
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        // The asset is read off the calling thread, and the result reaches the views only through
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileString = FileUtils.getAssetJson(getActivity(), "road.json");

                Message msg = Message.obtain();
                // 1000 is the only code the handler acts on, so the two values must match.
                msg.what = 1000;
                msg.obj = fileString;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    private void initView() {
        iv_clear_search = (ImageView)rootView.findViewById(R.id.iv_clear_search);
        iv_clear_search.setOnClickListener(this);

        rootView.findViewById(R.id.tv_goto_search).setOnClickListener(this);
        et_search = (EditText)rootView.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches, and the text is trimmed first, so a
                // query of spaces becomes empty and gotoSearch ignores it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoSearch(v.getText().toString().trim());
                }
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the full list at once; typed text does not filter
                // until a search is made.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    iv_clear_search.setVisibility(View.GONE);
                    mAdapter.initDefaultData(allList);
                    mListView.setAdapter(mAdapter);
                    // 展开全部
                    for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                        // Each group is expanded after the adapter is set, so every road row is
                        // visible.
                        mListView.expandGroup(i);
                    }
                } else {
                    iv_clear_search.setVisibility(View.GONE);
                }
            }
        });
        mListView = (ExpandableListView) rootView.findViewById(R.id.listView);

        mLayoutIndexes = (LayoutIndexes) rootView.findViewById(R.id.indexLayout);
        mLayoutIndexes.setOnIndexListener(new LayoutIndexes.onIndexListener() {

            @Override
            public void onStartSelect() {
            }

            @Override
            public void onStopSelect() {
            }

            @Override
            public void onSelect(String text) {
                // A negative position means the touched index label has no group, and the list is
                // not moved.
                int pos = mAdapter.getIndexesPos(text);
                if (pos >= 0) {
                    mListView.setSelectedGroup(pos);        // listview滚动到索引位置
                }
            }
        });
        mAdapter = new CxczSelectHighRoadAdapter(getActivity());
        // onChildClick reads the road from the clicked child's tag.
        mListView.setOnChildClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                et_search.getText().clear();
                mAdapter.initDefaultData(allList);
                mListView.setAdapter(mAdapter);
                // 展开全部
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mListView.expandGroup(i);
                }
                break;
            case R.id.tv_goto_search:
                // Unlike the keyboard action, this passes the text untrimmed, so surrounding
                // spaces are part of the match.
                gotoSearch(et_search.getText().toString());
                break;
        }
    }

    /**
     * 搜索
     * @param search 搜索内容
     */
    private void gotoSearch(String search){
        // Logged before the empty check, so even an empty search is counted.
        AnalyticUtils.onEvent("A01_11_B04_07_C01_01");
        // An empty query leaves the list unchanged and shows no toast.
        if (TextUtils.isEmpty(search)) {
            return ;
        }

        ArrayList<CxczSelectHighRoadAdapter.DataHolder> searchList = new ArrayList<>();
        for (CxczSelectHighRoadAdapter.DataHolder info : allList) {
            // Case-sensitive substring match on the road name: the query "ab" keeps "xaby" but not
            // "xAby".
            if (info.text.contains(search)) {
                searchList.add(info);
            }
        }

        // The empty result is still applied below, so with no match the list shows nothing.
        if (searchList.size() == 0) {
            CommonUtils.showToastLong(getActivity(), "暂无对应数据");
        }
        mAdapter.initDefaultData(searchList);
        mListView.setAdapter(mAdapter);
        // 展开全部
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }
    }

    /**
     * With no Looper argument it binds to the thread that constructs the fragment, so parsing and
     * list updates run there, not on the loader thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == 1000) {
                String strUserData = msg.obj.toString();
                Gson gson = new Gson();

                CxczHighRoadListBean listBean = gson.fromJson(strUserData, CxczHighRoadListBean.class);

                // Emptied first so a second load replaces the list rather than appending to it.
                allList.clear();
                for (int i = 0 ; i < listBean.getRoadList().size(); i++) {
                    // Each road becomes a DataHolder of its name and id.
                    CxczSelectHighRoadAdapter.DataHolder info = new CxczSelectHighRoadAdapter.DataHolder(listBean
                            .getRoadList().get(i).getRoadName(), listBean.getRoadList().get(i).getRoadID());
                    allList.add(info);
                }

                mListView.setAdapter(mAdapter);
                mAdapter.initDefaultData(allList);
                // 展开全部
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    mListView.expandGroup(i);
                }
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Object obj = view.getTag();
        if(obj==null||!(obj instanceof CxczSelectHighRoadAdapter.DataHolder)){
            return;
        }

        onSelectCity((CxczSelectHighRoadAdapter.DataHolder)obj);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object obj = v.getTag();
        // Rows whose tag is missing or is not a DataHolder are ignored.
        if(obj==null||!(obj instanceof CxczSelectHighRoadAdapter.DataHolder)){
            return false;
        }

        onSelectCity((CxczSelectHighRoadAdapter.DataHolder)obj);
        // Returning false reports the click as unhandled, so the list's default child-click
        // handling still runs.
        return false;
    }

    private void onSelectCity(CxczSelectHighRoadAdapter.DataHolder info) {
        // The detail activity gets a new bean holding the road's id and name under the extra key
        // "data".
        Intent intent = new Intent(getActivity(),  CxczAllHighRoadDetailActivity.class);
        CxczDeliverBean bean=new CxczDeliverBean();
        bean.setRoadId(info.id);
        bean.setRoadName(info.text);
        intent.putExtra("data", bean);
        startActivity(intent);
    }
}
