/*
 * Shows the results of a commodity search inside either a restaurant or a market, chosen by the
 * type in the SearchDeliverBean passed under the "data" extra. onCreate binds the views, registers
 * with the ShoppingCarManager singleton, routes the adapter's add and reduce clicks to it and runs
 * the first search; later searches come from the search button through gotoSearch. Each request
 * posts its reply or failure to mHandler as message 1001, 1002 or 1003, and the handler parses the
 * JSON into allList and refreshes the adapter on the main thread. onDestroy undoes the
 * registrations and drops the handler, so replies that arrive later are ignored.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemAdapter;
import com.zalnebex.cxcz.servicemall.bean.CommoditySearchHistoryBean;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.bean.SearchDeliverBean;
import com.zalnebex.cxcz.servicemall.manager.CommoditySearchDBManager;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczCommoditySearchResultActivity extends BaseActivity implements ShoppingCarManager.OnFoodListChangedListener, ShoppingCarManager.OnGoodsListChangedListener {

    @BindView(R.id.common_search_content)
    EditText mSearchContentEt;
    @BindView(R.id.rv_common)
    RecyclerView rv_common;
    private CxczCommodityItemAdapter cxcz_adapter_common;

    /**
     * Holds the converted rows given to the adapter; each successful reply replaces its whole
     * content rather than appending to it.
     */
    private ArrayList<LayoutCommodityCommonData> allList = new ArrayList<LayoutCommodityCommonData>();
    private SearchDeliverBean deliverBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_search_commodity_result);
        ButterKnife.bind(this);
        deliverBean = (SearchDeliverBean) getIntent().getSerializableExtra("data");
        // A missing extra falls back to an empty bean, so later reads of searchStr, type and oid
        // do not throw a NullPointerException.
        if (deliverBean == null) {
            deliverBean = new SearchDeliverBean();
        }
        mSearchContentEt.setText(deliverBean.searchStr);
        // These registrations are paired with the removals in onDestroy.
        ShoppingCarManager.getInstance().addOnFoodListChangedListener(this);
        ShoppingCarManager.getInstance().addOnGoodsListChangedListener(this);
        cxcz_adapter_common = new CxczCommodityItemAdapter(this);
        rv_common.setLayoutManager(new LinearLayoutManager(this));
        rv_common.setAdapter(cxcz_adapter_common);
        cxcz_adapter_common.setOnClickListener(new CxczCommodityItemAdapter.OnClickListener() {
            @Override
            public void onClickAdd(int position, Object bean) {
                if (bean instanceof FoodBean) {
                    FoodBean foodBean = (FoodBean) bean;
                    ShoppingCarManager.getInstance().addFoodSelect(foodBean);
                } else if (bean instanceof GoodsBean) {
                    GoodsBean goodsBean = (GoodsBean) bean;
                    ShoppingCarManager.getInstance().addGoodsSelect(goodsBean);
                }
            }

            @Override
            public void onClickReduce(int position, Object bean) {
                if (bean instanceof FoodBean) {
                    FoodBean foodBean = (FoodBean) bean;
                    ShoppingCarManager.getInstance().subFoodSelect(foodBean);
                } else if (bean instanceof GoodsBean) {
                    GoodsBean goodsBean = (GoodsBean) bean;
                    ShoppingCarManager.getInstance().subGoodsSelect(goodsBean);
                }
            }

            @Override
            public void onClickLayout(int position, Object bean) {
            }
        });
        requestData(deliverBean.searchStr);
    }

    /**
     * Type 1 searches a restaurant's foods and type 2 a market's goods; any other type sends no
     * request, so the list keeps its previous content.
     */
    private void requestData(String paramStr) {
        if (deliverBean.type == 1) {
            requestRestaurantData(paramStr);
        } else if (deliverBean.type == 2) {
            requestMarkertData(paramStr);
        }
    }

    private void requestMarkertData(String paramStr) {
        // Empty or null text shows a toast and sends nothing; this check matters for the first
        // search from onCreate, which does not go through gotoSearch.
        if (TextUtils.isEmpty(paramStr)) {
            CommonUtils.showToastShort(this, "您的输入为空，请重新输入");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));

        // oid is sent as the market id here, while the restaurant search sends the same field as
        // foodId.
        map.put("marketId", deliverBean.oid);
        map.put("name", paramStr);

        // The dialog is closed in handleMessage, which runs for both the success and the error
        // message.
        UtilBox.showDialog(this, "请求数据...");
        HttpUtils.post(MyUrl.getMarketGoodsList, map, this, new HttpUtils.CallBack() {

            @Override
            public void onResponse(String response) {
                // The reply is handed to mHandler instead of touching views here; the null check
                // drops replies that arrive after onDestroy has cleared the handler.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1003;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                // Failures are posted as code 1001 with a fixed user message; the error text from
                // HttpUtils is not used.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    private void requestRestaurantData(String paramStr) {
        if (TextUtils.isEmpty(paramStr)) {
            CommonUtils.showToastShort(this, "您的输入为空，请重新输入");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));

        map.put("foodId", deliverBean.oid);
        // supplyType is turned into a string by concatenation, so 3 is sent as "3".
        map.put("supplyType", deliverBean.supplyType + "");
        map.put("name", paramStr);

        UtilBox.showDialog(this, "请求数据...");
        HttpUtils.post(MyUrl.getRestaurantSpecialFoodList, map, this, new HttpUtils.CallBack() {

            @Override
            public void onResponse(String response) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onError(String error) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Every message first dismisses the loading dialog; then 1001 shows its text as a toast, 1002
     * parses foods and 1003 parses goods.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            UtilBox.dismissDialog();
            switch (msg.what) {
                case 1001: {
                    String response = msg.obj.toString();
                    CommonUtils.showToastShort(CxczCommoditySearchResultActivity.this, response);
                    break;
                }
                case 1002: {
                    String response = msg.obj.toString();
                    NBaseResponseListBean<FoodBean> info = new NBaseResponseListBean<>();
                    info.t = FoodBean.class;
                    info.parseResultJson(response);
                    // Only a code equal to RESULT_CODE_OK replaces the list; any other code shows
                    // the server message and leaves the current rows on screen.
                    if (info.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Clearing first makes the list show only this search, and the same
                        // allList instance is passed to the adapter each time.
                        allList.clear();

                        ArrayList<LayoutCommodityCommonData> datas = new ArrayList<>();
                        // Each FoodBean becomes one row, so a reply with 3 foods shows 3 rows and
                        // an empty reply clears the screen.
                        for (FoodBean bean : info.mList) {
                            datas.add(bean.convert2CommodityData());
                        }
                        allList.addAll(datas);
                        cxcz_adapter_common.updateAdapter(allList);
                    } else {
                        CommonUtils.showToastShort(CxczCommoditySearchResultActivity.this, info.message);
                    }

                    break;
                }
                case 1003: {
                    String response = msg.obj.toString();
                    NBaseResponseListBean<GoodsBean> info = new NBaseResponseListBean<>();
                    info.t = GoodsBean.class;
                    info.parseResultJson(response);
                    // Same flow as the food case, with GoodsBean rows.
                    if (info.code == NBaseResponseBean.RESULT_CODE_OK) {
                        allList.clear();
                        ArrayList<LayoutCommodityCommonData> datas = new ArrayList<>();
                        for (GoodsBean bean : info.mList) {
                            datas.add(bean.convert2CommodityData());
                        }
                        allList.addAll(datas);
                        cxcz_adapter_common.updateAdapter(allList);
                    } else {
                        CommonUtils.showToastShort(CxczCommoditySearchResultActivity.this, info.message);
                    }

                    break;
                }
            }
        }
    };

    @OnClick({R.id.search_back_btn, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_btn:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed first, so input made only of spaces counts as empty and is
                // rejected in gotoSearch.
                gotoSearch(mSearchContentEt.getText().toString().trim(), true);
                break;
        }
    }

    @Override
    public void initView1() {

    }


    /**
     * saveHistory decides whether the query is stored before the search runs; the only call shown
     * passes true.
     */
    private void gotoSearch(String title, boolean saveHistory) {

        if (TextUtils.isEmpty(title)) {
            CommonUtils.showToastLong(this, "您的输入为空，请重新输入");
            return;
        }

        if (saveHistory) {
            saveSearch(title);
        }

        requestData(title);
    }

    private void saveSearch(String title) {
        // The history entry keeps the current oid and type, tying the query to this restaurant or
        // market.
        CommoditySearchHistoryBean bean = new CommoditySearchHistoryBean();
        bean.title = title;
        bean.commodity_id = deliverBean.oid;
        bean.type = deliverBean.type;
        CommoditySearchDBManager.getInstance(this).insertHistory(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity, matching the this passed to
        // HttpUtils.post.
        HttpUtils.cancelTag(this);
        ShoppingCarManager.getInstance().removeOnGoodsListChangedListener(this);
        ShoppingCarManager.getInstance().removeOnFoodListChangedListener(this);
        // Removing queued messages and nulling the handler means no reply can update the views of
        // a destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onFoodListChanged() {
        // Redraws all rows so their quantities follow the cart after any change, including those
        // made by the add and reduce clicks.
        cxcz_adapter_common.notifyDataSetChanged();
    }

    @Override
    public void onGoodsListChanged() {
        cxcz_adapter_common.notifyDataSetChanged();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_search_commodity_result;
    }

    @Override
    public String setTitleText() {
        return null;
    }
}
