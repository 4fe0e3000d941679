/*
 * Lets the user type a place keyword, runs an AMap POI keyword search limited to the city saved
 * under "city" in SharedPreferenceUtil, and lists up to 20 hits; tapping a hit returns it to the
 * caller. ButterKnife.bind must run before initViews, because the RecyclerView field is filled
 * only by that binding. Each search replaces the query field, and onPoiSearched fills the shared
 * list only for results whose query equals it, then tells the adapter to redraw. The chosen
 * CxczNavSearchBean goes back under the extra "data" with RESULT_OK.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczNavSearchAdapter;
import com.zalnebex.cxcz.bean.CxczNavSearchBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczNavSearchActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    private EditText et_search;
    private TextView tv_goto_search;

    /**
     * Rebuilt on each search; the query field is what onPoiSearched compares results against, so
     * only the latest search can update the list.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_nav_search;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * The same instance is handed to the adapter, so it is changed in place with clear and add
     * rather than reassigned; the item click also indexes into it.
     */
    private List<CxczNavSearchBean> list = new ArrayList<>();
    private CxczNavSearchAdapter mAdapter;
    /**
     * Set by the ViewBinding class during ButterKnife.bind and null before that.
     */
    RecyclerView mNavSearchListRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, which calls setAdapter on the bound RecyclerView.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);//返回
        tv_goto_search = findViewById(R.id.tv_goto_search);
        tv_goto_search.setOnClickListener(this);//搜索

        et_search = findViewById(R.id.common_search_content);
        //焦点将打开键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_search, 0);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    gotoSearch(v.getText().toString().trim());
                }
                // Returns true for every action, so the field consumes all editor actions, not
                // only search; the text is trimmed, so "  " counts as empty here.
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
                // Runs whenever the field becomes blank, including when it is cleared;
                // gotoSearch("") then only shows the empty-search toast and leaves the old results
                // in the list.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    gotoSearch("");
                }
            }
        });

        mAdapter = new CxczNavSearchAdapter(mContext, list);
        mNavSearchListRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The keyboard is hidden first, then the bean at the tapped position is returned
                // as the "data" extra and the screen closes.
                UtilBox.hintKeyboard(CxczNavSearchActivity.this);
                Intent intent = new Intent();
                intent.putExtra("data", list.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * gotoSearch always resets this to 0 and nothing here advances it, so only the first page of
     * 20 is fetched.
     */
    private int currentPage = 0;

    /**
     * An empty key shows a toast and returns without searching, so the current list stays as it
     * is.
     */
    private void gotoSearch(String key) {
        if (TextUtils.isEmpty(key)) {
            CommonUtils.showToastShort(this, "搜索为空");
            return;
        }
        currentPage = 0;
        query = new PoiSearch.Query(key, "", SharedPreferenceUtil.getStringData("city"));
        query.setPageSize(20);
        query.setPageNum(currentPage);
        // If constructing or starting the search throws, the error is only printed: no callback
        // arrives and the list is unchanged.
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the keyboard is hidden afterwards.
        super.onBackPressed();
        UtilBox.hintKeyboard(this);
    }

    @Override
    public void onClick(View v) {
        UtilBox.hintKeyboard(this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear_search:
                et_search.getText().clear();
                break;
            case R.id.tv_goto_search:
                // Unlike the keyboard action, the text is not trimmed here, so only a truly empty
                // field reaches the empty toast.
                gotoSearch(et_search.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        //解析result获取POI信息
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//返回成功
            if (result != null && result.getQuery() != null) {
                // Drops results of an earlier search that arrive after a newer query was set; such
                // results show no toast either.
                if (result.getQuery().equals(query)) {
                    List<PoiItem> poiItems = result.getPois();
                    result.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        Log.e("POI搜索回调", "onPoiSearched: sss");
                        // Old results are cleared only when the new search has hits; an empty
                        // result keeps them on screen and shows no_result.
                        list.clear();
                        for (PoiItem item : poiItems) {
                            CxczNavSearchBean bean = new CxczNavSearchBean();
                            bean.setTitle(item.getTitle());
                            bean.setLng(item.getLatLonPoint().getLongitude());
                            bean.setLat(item.getLatLonPoint().getLatitude());
                            // The address is plain concatenation with no separators, e.g. province
                            // "A", city "B", direction "C" and snippet "D" give "ABCD".
                            bean.setAddress(item.getProvinceName() + item.getCityName() + item.getDirection() + item.getSnippet());
                            list.add(bean);
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(mContext, R.string.no_result, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any non-success code goes to UtilBox.TER without touching the list.
            UtilBox.TER(mContext);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
