/*
 * Shows the signed-in user's cars in a vertical list and lets the user open, add or delete one. On
 * creation it binds the views, sends the user to the service agreement if it has not been
 * accepted, sets up the adapter and fetches the list; returning to the screen fetches it again.
 * The fetch posts the access token and user id, and its callbacks hand the raw reply to a Handler
 * as a message. The Handler parses the reply into mList, pushes that list to the adapter and
 * switches between the list, the empty page and the no-network page. onDestroy cancels requests
 * and empties and nulls the Handler, and every callback checks for null before posting.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczCarInfoAdapter;
import com.zalnebex.cxcz.bean.car.CxczCarDetailBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class CxczCarInfoAuthActivity extends BaseActivity {
    public static final String LOGIN_FROM_MANAGER = "car_manager";
    public static final String LOGIN_FROM = "carinfo";
    /**
     * Message codes used by the HTTP callbacks to tell the Handler whether the fetch failed or
     * returned a body.
     */
    private static final int MSG_WHAT_FAIL = 1001;
    private static final int MSG_WHAT_SUCCESS = 1002;
    private ReloadBtnClick rbc;
    /**
     * Shared by the Handler and the delete dialog: replaced as a whole on each successful fetch,
     * and shrunk in place on delete.
     */
    private ArrayList<CxczCarDetailBean> mList = new ArrayList<>();
    private CxczCarInfoAdapter adapter;
    /**
     * Package-private so the ButterKnife binding can assign these; they are null until bind runs
     * in onCreate.
     */
    RecyclerView recycler_view;
    RelativeLayout rl_empty;
    TextView tv_have_add;
    /**
     * The no-argument Handler uses the creating thread's Looper, here the main thread, so the UI
     * changes below run there.
     */
    private Handler mHandlder = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_WHAT_SUCCESS:
                    UtilBox.dismissDialog();
                    String response = msg.obj.toString();
                    NBaseResponseListBean<CxczCarDetailBean> responseBean = new NBaseResponseListBean<>();
                    // The element class must be set before parsing so the list parser knows what
                    // to build for each entry.
                    responseBean.t = CxczCarDetailBean.class;
                    responseBean.parseResultJson(response);
                    if (responseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Example: 3 cars hides rl_empty, shows tv_have_add and gives the adapter
                        // 3 rows; 0 cars leaves rl_empty as it was, hides tv_have_add, empties the
                        // adapter and shows the empty page.
                        if (responseBean.mList.size() != 0) {
                            rl_empty.setVisibility(View.GONE);
                        }
                        mList.clear();
                        mList.addAll(responseBean.mList);
                        if (mList.size() == 0) {
                            tv_have_add.setVisibility(View.GONE);
                        } else {
                            tv_have_add.setVisibility(View.VISIBLE);
                        }
                        adapter.updateAdapter(mList);
                        if (mList.size() < 1) {
                            showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_8, "", null);
                        }
                    } else {
                        CommonUtils.showToastShort(CxczCarInfoAuthActivity.this, responseBean.message);
                        showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
                    }
                    break;
                case MSG_WHAT_FAIL:
                    // A failure only closes the progress dialog and shows a toast; the list and
                    // pages stay as they were.
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczCarInfoAuthActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before recycler_view, rl_empty or tv_have_add are used below.
        ButterKnife.bind(this);
        rbc = new ReloadBtnClick();
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        // 首次，车踪影协议
        Boolean checkcarserve = SharedPreferenceUtil.getBooleanData("carserve");
        // Launched with request code 0; onActivityResult closes this screen unless the agreement
        // screen returns RESULT_OK.
        if (!checkcarserve) { // 没点击过同意
            Intent intent = new Intent(CxczCarInfoAuthActivity.this, CxczCarServeAgreementActivity.class);
            startActivityForResult(intent, 0);
        }
        // The title-bar add icon leads to moreImgListener, which opens the edit screen with no
        // "data" extra, while a row tap passes the chosen car under "data".
        setMoreImg(R.mipmap.ic_add_top);
        adapter = new CxczCarInfoAdapter(this);
        adapter.setOnItemClickListener(new CxczCarInfoAdapter.OnClickItemListener() {
            @Override
            public void onClickLayout(View v, int position) {
                Intent intent = new Intent(CxczCarInfoAuthActivity.this, CxczCarInfoEditActivity.class);
                intent.putExtra("data", adapter.getItem(position));
                startActivity(intent);
            }

            @Override
            public void onClickDelete(View v, final int position) {
                final ConfirmDialog mConfirmDialog = new ConfirmDialog(CxczCarInfoAuthActivity.this);
                mConfirmDialog.setContent("提示", "您是否要删除该车辆？", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(View v) {
                        // The item is read before removal so its id is still available; the row is
                        // removed locally at once, whatever the delete request returns.
                        CxczCarDetailBean item = adapter.getItem(position);
                        deleteCar(item.id);
                        mList.remove(position);
                        adapter.updateAdapter(mList);
                    }

                    @Override
                    public void onCancel(View v) {
                    }
                });
                mConfirmDialog.show();
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setAdapter(adapter);
        // Runs even while the agreement screen is being opened.
        requestCars();
    }

    private void requestCars() {
        // Offline, the no-network page with retry is shown and no progress dialog is opened.
        if (!HttpUtils.isConnected(MyApplication.getContext())) {
            showNodataPage(R.mipmap.ic_default_nonet, R.string.nodata_no_connect, "重新加载", rbc);
            return;
        }
        UtilBox.showDialog(this, "请求数据...");
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        // onDestroy cancels OkHttpUtils calls tagged with this activity.
        HttpUtils.post(MyUrl.getCarList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                Message msg = Message.obtain();
                msg.obj = "数据请求失败，请返回重试";
                msg.what = MSG_WHAT_FAIL;
                // The Handler is null after onDestroy, so a reply that arrives late is dropped.
                if (mHandlder != null) mHandlder.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                // The Handler shows a page again if the reply turns out to be empty or an error.
                hideNodataPage();
                Message msg = Message.obtain();
                msg.obj = response;
                msg.what = MSG_WHAT_SUCCESS;
                if (mHandlder != null) mHandlder.sendMessage(msg);
            }
        });
    }

    // 删除车辆信息
    private void deleteCar(String id) {
        // Both callbacks are empty, so the outcome of the delete is not reported to the user.
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("id", id);
        HttpUtils.post(MyUrl.getDeleteCar, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        if (mHandlder != null) {
            // Drops messages already queued; nulling the Handler afterwards makes later callbacks
            // skip posting.
            mHandlder.removeCallbacksAndMessages(null);
            mHandlder = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches on return, for example from the edit screen, so added or changed cars appear.
        requestCars();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_car_info_auth;
    }

    @Override
    public String setTitleText() {
        return "车辆信息";
    }

    @Override
    public void moreImgListener() {
        startActivity(new Intent(this, CxczCarInfoEditActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 首次，车踪影协议
        if (requestCode == 0 && resultCode != RESULT_OK) {
            finish();
        }
    }

    /**
     * Passed to showNodataPage as the retry action, which reruns the fetch.
     */
    class ReloadBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            requestCars();
        }
    }
}
