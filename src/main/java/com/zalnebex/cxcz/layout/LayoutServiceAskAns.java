/*
 * Shows a preview of up to two questions and answers for one service and routes taps to the
 * matching question screens. A caller passes the question list, the host activity and the service
 * id to setData, which toggles between an empty state and one or two filled rows. The click
 * handlers set up in initUI read the activity, the service id and the copied list that setData
 * stores, so setData must run before any tap is handled. Taps on a row pass that row's question
 * bean along, while the ask and see-all actions pass only the service id.
 */
package com.zalnebex.cxcz.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAnswersListActivity;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAskActivity;
import com.zalnebex.cxcz.activity.carservice.CxczQuestionAskListActivity;
import com.zalnebex.cxcz.bean.CxczQuestionListBean;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.io.Serializable;
import java.util.ArrayList;

public class LayoutServiceAskAns extends RelativeLayout {
    private Context mContext;
    /**
     * Host activity used to build and start every Intent in the click handlers; it stays null
     * until setData assigns it.
     */
    private Activity activity;
    private View rootView;
    private TextView tv_go_ask, tv_ask_all, tv_ask_empty;
    private LinearLayout ll_ask_1, ll_ask_2;
    private TextView tv_ask_1, tv_ask_1_answer, tv_answer_1, tv_ask_1_time, tv_ask_2_time;
    private TextView tv_ask_2, tv_ask_2_answer, tv_answer_2;
    private ImageView iv_answer_1, iv_answer_2;
    /**
     * Holds its own copy of the last non-empty list given to setData; the two row handlers read
     * index 0 and 1 from it, not the caller's list.
     */
    private ArrayList<CxczQuestionListBean> mList;
    private View view_line_mid;
    /**
     * Sent as the "id" extra to both the ask screen and the full question list; starts empty until
     * setData replaces it.
     */
    private String serviceId = "";

    public LayoutServiceAskAns(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutServiceAskAns(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutServiceAskAns(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        mContext = context;
        mList = new ArrayList<>();

        // Inflated with no parent and then added, so the XML root's own layout size attributes are
        // not applied and the default RelativeLayout params take their place.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_service_ask_ans, null);
        addView(rootView);
        tv_go_ask = (TextView) rootView.findViewById(R.id.tv_go_ask);
        tv_ask_all = (TextView) rootView.findViewById(R.id.tv_ask_all);
        ll_ask_1 = (LinearLayout) rootView.findViewById(R.id.ll_ask_1);
        ll_ask_2 = (LinearLayout) rootView.findViewById(R.id.ll_ask_2);
        tv_ask_1 = (TextView) rootView.findViewById(R.id.tv_ask_1);
        tv_ask_1_answer = (TextView) rootView.findViewById(R.id.tv_ask_1_answer);
        tv_answer_1 = (TextView) rootView.findViewById(R.id.tv_answer_1);
        tv_answer_2 = (TextView) rootView.findViewById(R.id.tv_answer_2);
        tv_ask_1_time = (TextView) rootView.findViewById(R.id.tv_ask_1_time);
        tv_ask_2_time = (TextView) rootView.findViewById(R.id.tv_ask_2_time);
        tv_ask_2 = (TextView) rootView.findViewById(R.id.tv_ask_2);
        tv_ask_2_answer = (TextView) rootView.findViewById(R.id.tv_ask_2_answer);
        tv_ask_empty = (TextView) rootView.findViewById(R.id.tv_ask_empty);
        iv_answer_2 = (ImageView) rootView.findViewById(R.id.iv_answer_2);
        iv_answer_1 = (ImageView) rootView.findViewById(R.id.iv_answer_1);

        view_line_mid = rootView.findViewById(R.id.view_line_mid);

        // The bean at position 0 is cast to Serializable so it can travel as the "data" extra to
        // the answers screen.
        ll_ask_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CxczQuestionAnswersListActivity.class);
                intent.putExtra("data", (Serializable) mList.get(0));
                activity.startActivity(intent);
            }
        });

        ll_ask_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CxczQuestionAnswersListActivity.class);
                intent.putExtra("data", (Serializable) mList.get(1));
                activity.startActivity(intent);
            }
        });

        tv_go_ask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ask screen opens only when UtilBox.isLogin returns true; otherwise the tap
                // does nothing here.
                boolean isLogin = UtilBox.isLogin(activity, "");
                if (isLogin){
                    Intent intent = new Intent(activity, CxczQuestionAskActivity.class);
                    intent.putExtra("id", serviceId);
                    activity.startActivity(intent);
                }
            }
        });

        tv_ask_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CxczQuestionAskListActivity.class);
                intent.putExtra("id", serviceId);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Stores the activity and service id first, on both branches, so the handlers still have them
     * when the list is empty.
     */
    public void setData(ArrayList<CxczQuestionListBean> list, Activity activity, String serviceId) {
        this.activity = activity;
        this.serviceId = serviceId;
        // A null list is handled like an empty one: only the empty text and the ask button remain,
        // and both rows and the see-all link are hidden.
        if (list == null || list.size() == 0) {
            tv_ask_empty.setVisibility(View.VISIBLE);
            tv_go_ask.setVisibility(View.VISIBLE);
            tv_ask_all.setVisibility(View.GONE);
            ll_ask_1.setVisibility(View.GONE);
            ll_ask_2.setVisibility(View.GONE);
        } else {
            tv_ask_empty.setVisibility(View.GONE);
            tv_go_ask.setVisibility(View.GONE);
            tv_ask_all.setVisibility(View.VISIBLE);
            // Clearing before addAll replaces the old contents, so a refresh never leaves
            // questions from an earlier call at index 0 or 1.
            mList.clear();
            mList.addAll(list);

            ll_ask_1.setVisibility(View.VISIBLE);
            tv_ask_1.setText(list.get(0).questionStr);
            String answerStr = list.get(0).answerStr;
            // An empty or null answer gets fixed placeholder text, and the answer icon turns
            // INVISIBLE rather than GONE so the row keeps its layout.
            if (TextUtils.isEmpty(answerStr)) {
                tv_answer_1.setText("暂无回答，快去回答吧");
                iv_answer_1.setVisibility(View.INVISIBLE);
            } else {
                tv_answer_1.setText(answerStr);
                iv_answer_1.setVisibility(View.VISIBLE);
            }
            // The answer time is reformatted from the full timestamp pattern to date only and
            // prefixed with a fixed label, so the time of day is dropped.
            tv_ask_1_time.setText("更新于" + TimeUtils.dataFormatTrans(list.get(0).latestAnswerTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            // The answer count is placed between two fixed strings; an answerNum of 5 gives
            // "全部5个回答".
            tv_ask_1_answer.setText("全部" + list.get(0).answerNum + "个回答");
            // Reset first so that a refresh from two items down to one hides the divider. The
            // second row is hidden on that path as well.
            view_line_mid.setVisibility(View.GONE);
            ll_ask_2.setVisibility(View.GONE);
            // This checks the copied mList, which has the same size as list at this point, so the
            // second row appears only for two or more questions.
            if (mList.size() > 1) {
                view_line_mid.setVisibility(View.VISIBLE);
                ll_ask_2.setVisibility(View.VISIBLE);
                tv_ask_2.setText(list.get(1).questionStr);
                tv_ask_2_answer.setText("全部" + list.get(1).answerNum + "个回答");
                String answerStr1 = list.get(1).answerStr;
                if (TextUtils.isEmpty(answerStr1)) {
                    tv_answer_2.setText("暂无回答，快去回答吧");
                    iv_answer_2.setVisibility(View.INVISIBLE);
                } else {
                    tv_answer_2.setText(answerStr1);
                    iv_answer_2.setVisibility(View.VISIBLE);
                }
                tv_ask_2_time.setText("更新于" + TimeUtils.dataFormatTrans(list.get(1).latestAnswerTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        }


    }
}
