/*
 * Shows the user's current score and a filtered list of daily score tasks, and sends the user on
 * to sign-in, score details, score payment or the home page, depending on what is tapped. onCreate
 * binds the views, fills in the score from UserManager, registers a user-info listener, wires the
 * RecyclerView and starts the first request. requestListData hands the raw HTTP result to
 * mHandler, which parses and filters the list and pushes it into the adapter. The listener repeats
 * the request whenever user info is refreshed, and onDestroy tears all of this down.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczScoreTaskAdapter;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.event.EventHomePageClick;
import com.zalnebex.cxcz.bean.mine.CxczDailyTaskVoBean;
import com.zalnebex.cxcz.bean.mine.CxczScoresRuleBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用 : 个人——积分
 */
public class CxczPersonalScoreActivity extends BaseActivity {

    RecyclerView recycler_view;
    TextView tv_scores;
    LinearLayout rootView;

    /**
     * Returns 0 here and null in setTitleText for the base class hooks; the layout is set directly
     * in onCreate instead.
     */
    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public void initView1() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_personal_score);
        // Binding must follow setContentView, because the binding class looks the views up in the
        // window's decor view; tv_scores and recycler_view are null until this line runs.
        ButterKnife.bind(this);

        tv_scores.setText(UserManager.getInstance().getUserInfoBean().scores+"");
        // Registered here and removed in onDestroy; each later user-info refresh updates the score
        // text and reloads the task list.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);

        adapter = new CxczScoreTaskAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnClickItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes into list, so clicks rely on the adapter showing the
                // entries in the same order as list.
                CxczPersonalScoreActivity.this.processClick(list.get(position).scoresRule);
            }

        });

        requestListData();
    }
    /**
     * Routes by the rule's source code. Source 4 opens sign-in. Sources 8 and 2 post an EventBus
     * event that asks the home page to show news or online orders, then close this screen. Any
     * other source does nothing.
     */
    private void processClick(CxczScoresRuleBean bean){
        switch (bean.source){
            case 4: //签到
                startActivity(new Intent(mContext, CxczMineSignActivity.class));
                break;
            case 8: //阅读并转发
                EventBus.getDefault().post(new EventHomePageClick("homePageNews"));
                finish();
                break;
            case 2: // 完成订单(线上)
                EventBus.getDefault().post(new EventHomePageClick("orderOnline"));
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Shared click handler for the bound views; tv_scores and tv_score_more both open the score
     * details.
     */
    public void onClick( View view ) {
        switch (view.getId()) {
            case R.id.base_cxcz_activity_back:  //返回
                finish();
                break;
            case R.id.tv_scores:
            case R.id.tv_score_more:
                startActivity(new Intent(this, CxczScoresDetailsActivity.class));   //积分明细
                break;
            case R.id.tv_score_pay:
                startActivity(new Intent(this, CxczScoresPayActivity.class));
                break;
            default:
                break;
        }
    }

    //----- 积分任务(每日) -----
    ArrayList<CxczDailyTaskVoBean> list = new ArrayList<>();
    private CxczScoreTaskAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Created on the main thread, so messages sent from the HTTP callbacks are handled there and
     * may touch list, the adapter and toasts. Message 1001 carries an error text and 1002 the raw
     * response body; in both cases the loading dialog is dismissed first.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczPersonalScoreActivity.this, msg.obj.toString());
                    break;
                case 1002: //-- 积分任务(每日)  转的是列表
                    UtilBox.dismissDialog();
                    String response = msg.obj.toString();
                    NBaseResponseListBean nbaseListBean = new NBaseResponseListBean<>();
                    nbaseListBean.t = CxczDailyTaskVoBean.class;
                    nbaseListBean.parseResultJson(response);
                    if (nbaseListBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        list.clear();
                        list.addAll(nbaseListBean.mList);
                        // Each scan keeps the last matching index, so at most one entry per
                        // taskType is removed. For taskTypes [6, 1, 6], pos ends at 2 and only the
                        // second 6 is dropped, which leaves [6, 1].
                        int pos = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).taskType == 6) {
                                pos = i;
                            }
                        }
                        if ( pos != -1) {
                            list.remove(pos);
                        }
                        // The reset keeps a list with no taskType 7 from reusing the index left
                        // over from the taskType 6 scan.
                        pos = -1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).taskType == 7) {
                                pos = i;
                            }
                        }
                        if ( pos != -1) {
                            list.remove(pos);
                        }
                        // Runs after the taskType removals, so the index it returns refers to the
                        // already shortened list.
                        pos = isExist();
                        if ( pos != -1) {
                            CxczDailyTaskVoBean bean = list.remove(pos);   //去除source=10的
                        }
                        adapter.updateAdapter(list);
                    } else {
                        CommonUtils.showToastShort(CxczPersonalScoreActivity.this, nbaseListBean.message);
                    }
                    break;
            }
        }
    };

    /**
     * Returns the index of the first entry whose scoresRule.source is 10, or -1 if there is none;
     * an empty list also gives -1.
     */
    private int isExist(){
        if ( list.size() > 0 ){
            for (int i = 0; i < list.size(); i++) {
                if ( list.get(i).scoresRule.source == 10 ){
                    return i; // 已存在tag
                }
            }
        }
        return -1;
    }

    private void requestListData() {
        UtilBox.showDialog(this, "正在加载...");
        HashMap<String, String> params = new HashMap<>();
        // The params map is empty. This activity is passed as the request tag, so onDestroy can
        // cancel the request with HttpUtils.cancelTag.
        HttpUtils.post( MyUrl.getScoresDailyTask, params, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String e) {
                // mHandler is null once onDestroy has run, so a result that arrives after that is
                // dropped instead of being posted.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = getResources().getString(R.string.http_error_remind);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String response) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            tv_scores.setText(userInfoBean.scores + "" );
            requestListData();
        }
        @Override
        public void onUserInfoGetFail(String errorMessage) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate and requestListData set up: the loading dialog, the user-info
        // listener, requests tagged with this activity and queued handler messages. Nulling
        // mHandler is what lets the callbacks' null checks drop late results.
        UtilBox.dismissDialog();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
