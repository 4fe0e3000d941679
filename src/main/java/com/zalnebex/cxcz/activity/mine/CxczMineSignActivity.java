/*
 * Daily check-in screen built from two separate posts. requestScores fills the points line and the
 * sign button, and requestSignList fills the history list; both send the same member id and access
 * token. Tapping the sign button posts to MyUrl.signedUrl behind a progress dialog. On success it
 * posts a refresh event and re-runs both loads, so the button shows its signed state and the new
 * record appears. The inner ListAdapter reads signList directly, so every change to signList must
 * be followed by notifyDataSetChanged.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczSignDaysBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 每日签到：当前积分与今日签到状态、签到按钮、签到记录
 */
public class CxczMineSignActivity extends BaseActivity {

    @BindView(R.id.tv_scores)
    TextView tv_scores;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Backing data for ListAdapter, replaced in full on each successful history reply.
     */
    private ArrayList<CxczSignDaysBean> signList = new ArrayList<>();
    /**
     * As an inner class, the adapter reads this activity's signList instead of holding its own
     * copy.
     */
    private ListAdapter adapter = new ListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        listView.setAdapter(adapter);
        // The two loads are independent and may finish in either order.
        requestScores();
        requestSignList();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_mine_sign;
    }

    @Override
    public String setTitleText() {
        return "每日签到";
    }

    /**
     * Built fresh for every call from the stored "userId" and "accesstoken" entries, so each
     * request reads the current stored values.
     */
    private HashMap<String, String> memberParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        return params;
    }

    private void requestScores() {
        HttpUtils.post(MyUrl.scoresTotal, memberParams(), this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                // A non-OK reply leaves the points text and button as they were and only shows the
                // message.
                if (bean.code != NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, bean.message);
                    return;
                }
                JSONObject jo = bean.getJsonObjJO();
                tv_scores.setText("我的积分：" + JsonUtils.getInt(jo, "scores"));
                // Any non-zero haveSigned means the user signed in today. The button is then
                // disabled, so onSignClick cannot fire again until a reply reports 0.
                boolean haveSigned = JsonUtils.getInt(jo, "haveSigned") != 0;
                tv_sign.setEnabled(!haveSigned);
                // The reward shown comes from dailyScores, read with 2 as the third argument. For
                // example, a reply with dailyScores 5 shows "签到领5积分".
                tv_sign.setText(haveSigned ? "今日已签到" : "签到领" + JsonUtils.getInt(jo, "dailyScores", 2) + "积分");
            }
        });
    }

    private void requestSignList() {
        HttpUtils.post(MyUrl.signList, memberParams(), this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczSignDaysBean> bean = new NBaseResponseListBean<>(CxczSignDaysBean.class);
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Clear then addAll, not reassignment, because ListAdapter reads this same
                    // list object on every call.
                    signList.clear();
                    signList.addAll(bean.mList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.tv_sign)
    public void onSignClick() {
        UtilBox.showDialog(this, "签到中...");
        HttpUtils.post(MyUrl.signedUrl, memberParams(), this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "签到成功");
                    // Posts the "refreshMainInfo" string on the default EventBus for subscribers
                    // elsewhere. This screen then reloads its own points and history, which also
                    // switches the button to its signed state.
                    EventBus.getDefault().post("refreshMainInfo");
                    requestScores();
                    requestSignList();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        // Closes the sign dialog if the screen goes away mid-request, and cancels posts tagged
        // with this activity.
        HttpUtils.cancelTag(this);
    }

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return signList.size();
        }

        @Override
        public CxczSignDaysBean getItem(int position) {
            return signList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; rows have no stable ids of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given. Recycled rows are refilled
            // below, so all three texts must be set every time.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_score_detail, parent, false);
            }
            CxczSignDaysBean bean = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getRemark());
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(bean.getCreateTime());
            ((TextView) convertView.findViewById(R.id.tv_scores)).setText("+" + bean.getScores());
            // The three texts were set just above, including the score with a plus prefix; for
            // example, 10 shows "+10".
            return convertView;
        }
    }
}
