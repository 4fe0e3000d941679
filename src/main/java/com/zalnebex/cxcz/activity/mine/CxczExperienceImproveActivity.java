/*
 * Lists daily experience tasks and turns some of them into a notice line. requestListData posts to
 * the server and hands the outcome to mHandler as message 1001 (error text) or 1002 (raw
 * response). The handler parses the tasks and splits them into the rows shown by the adapter and
 * the notice text. The list loads on creation and again whenever UserManager reports fresh user
 * info, and tapping a row dispatches on its rule's source. onDestroy removes the listener, cancels
 * tagged requests and drops the handler, so late results are discarded.
 */
package com.zalnebex.cxcz.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczExperienceTaskAdapter;
import com.zalnebex.cxcz.bean.event.EventHomePageClick;
import com.zalnebex.cxcz.bean.mine.CxczDailyTaskVoBean;
import com.zalnebex.cxcz.bean.mine.CxczExperienceRule;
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

public class CxczExperienceImproveActivity extends BaseActivity {

    RecyclerView recycler_view;
    TextView tv_notice;

    private CxczExperienceTaskAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter and the row click handler; a tapped position indexes this list, so it
     * must hold what was last passed to updateAdapter.
     */
    ArrayList<CxczDailyTaskVoBean> list = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so its messages run on the
     * main looper; network results reach the views only through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1001:
                    UtilBox.dismissDialog();
                    // Message 1001 carries only the error string, which is shown as a toast after
                    // the dialog closes.
                    CommonUtils.showToastShort(CxczExperienceImproveActivity.this, msg.obj.toString());
                    break;
                case 1002:
                    UtilBox.dismissDialog();
                    String result = msg.obj.toString();
                    NBaseResponseListBean<CxczDailyTaskVoBean> baseResponseBeanImp = new NBaseResponseListBean<>();
                    baseResponseBeanImp.t = CxczDailyTaskVoBean.class;
                    baseResponseBeanImp.parseResultJson(result);
                    if (baseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // The rows are rebuilt from scratch on each response, so a reload after a
                        // user info change does not duplicate them.
                        list.clear();
                        ArrayList<CxczDailyTaskVoBean> listTemp = new ArrayList<>();
                        for (CxczDailyTaskVoBean taskVoBean : baseResponseBeanImp.mList) {
                            // Rules with source 10 never become rows: those whose depict contains
                            // "3" feed the notice and the rest are dropped. Other tasks are listed
                            // unless taskType is 6 or 7.
                            if (taskVoBean.experienceRule.source == 10) {
                                if (taskVoBean.experienceRule.depict != null
                                        && taskVoBean.experienceRule.depict.contains("3")) {
                                    listTemp.add(taskVoBean);
                                }
                            } else if (taskVoBean.taskType != 6 && taskVoBean.taskType != 7) {
                                list.add(taskVoBean);
                            }
                        }
                        // source为10且描述含"3"的规则拼成顶部通知，描述按"|"分隔时取第二段
                        String notice = "";
                        if (listTemp.size() != 0) {
                            for (CxczDailyTaskVoBean taskVoBean : listTemp) {
                                String depict = taskVoBean.experienceRule.depict;
                                if (!TextUtils.isEmpty(depict)) {
                                    // Example: "x|Read 3 articles" adds "Read 3 articles  ", "Read
                                    // 3" with no bar is added whole, and "a|b|c" adds only "b  ".
                                    String[] tempArray = depict.split("\\|");
                                    if (tempArray.length > 1) {
                                        notice += tempArray[1] + "  ";
                                    } else {
                                        notice += tempArray[0] + "  ";
                                    }
                                }
                            }
                        }
                        // An empty string is set when no rule qualifies, which clears any notice
                        // left from an earlier load.
                        tv_notice.setText(notice);

                        adapter.updateAdapter(list);
                    } else {
                        CommonUtils.showToastShort(CxczExperienceImproveActivity.this, baseResponseBeanImp.message);
                    }
                    break;
            }
        }
    };

    /**
     * Reloads the list whenever user info is fetched successfully; a failure is ignored and the
     * current rows stay.
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            requestListData();
        }

        @Override
        public void onUserInfoGetFail(String errorMsg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before the first load and removed in onDestroy, so the manager stops calling
        // into a closed screen.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        adapter = new CxczExperienceTaskAdapter(this);
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter);
        adapter.setOnClickItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                processClick(list.get(pos).experienceRule);
            }
        });
        requestListData();
    }

    private void processClick(CxczExperienceRule experienceRule) {
        // Sources 2 and 8 post an EventHomePageClick, set RESULT_OK and close this screen. Source
        // 4 opens CxczMineSignActivity on top and stays. Any other source does nothing.
        switch (experienceRule.source) {
            case 2://去下单
                EventBus.getDefault().post(new EventHomePageClick("orderOnline"));
                setResult(Activity.RESULT_OK);
                finish();
                break;
            case 4://去签到
                startActivity(new Intent(mContext, CxczMineSignActivity.class));
                break;
            case 8://资讯浏览
                EventBus.getDefault().post(new EventHomePageClick("homePageNews"));
                setResult(Activity.RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_experience_improve;
    }

    @Override
    public String setTitleText() {
        return "提升经验值";
    }

    private void requestListData() {
        // The dialog is shown before each request and dismissed by both handler cases; the request
        // carries an empty parameter map.
        UtilBox.showDialog(this, "正在加载...");
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.post(MyUrl.getExperienceDailyTask, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                // mHandler is null after onDestroy, so a late result is dropped instead of
                // touching released views.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = getResources().getString(R.string.http_error_remind);
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String result) {
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            // Pending 1001 and 1002 messages are removed before the handler is dropped, so none of
            // them runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
