/*
 * Screen that collects a plate number plus optional engine and frame numbers, posts them with the
 * stored user id to the violation query endpoint, and shows the result as a list or a reminder
 * text. The click handler checks the input, shows a progress dialog and sends the request tagged
 * with the activity. The response callback parses it into PeccancyQueryBean and passes a success
 * to showResult, which fills the adapter and builds the reminder. onDestroy cancels pending
 * requests by that tag.
 */
package com.zalnebex.cxcz.peccancy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.peccancy.bean.PeccancyQueryBean;
import com.zalnebex.cxcz.peccancy.bean.PeccancyQueryDataBean;
import com.zalnebex.cxcz.peccancy.bean.PeccancyQueryErrorsBean;
import com.zalnebex.cxcz.peccancy.bean.PeccancyRecordsBean;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 违章查询：按车牌号、发动机号、车架号查违章记录
 */
public class PeccancyQueryActivity extends BaseActivity {
    @BindView(R.id.et_plate_no)
    EditText et_plate_no;
    @BindView(R.id.et_car_engineNum)
    EditText et_car_engineNum;
    @BindView(R.id.et_car_carframeNum)
    EditText et_car_carframeNum;
    @BindView(R.id.tv_remind)
    TextView tv_remind;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Created with the activity and attached in onCreate; showResult replaces its contents after
     * every successful query.
     */
    private ListAdapter adapter = new ListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before setAdapter, because listView stays null until ButterKnife fills
        // the annotated fields.
        ButterKnife.bind(this);
        listView.setAdapter(adapter);
    }

    @OnClick(R.id.bt_commit)
    public void onClick(View view) {
        // Trimmed and uppercased, so " a12345 " is sent as "A12345"; only the plate is checked for
        // emptiness, and engine and vin may be sent empty.
        String plate = et_plate_no.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(plate)) {
            CommonUtils.showToastShort(this, "请输入车牌号");
            return;
        }
        // The keyboard is hidden and the dialog shown only after the check, so an empty plate
        // produces just a toast.
        UtilBox.hintKeyboard(this);
        UtilBox.showDialog(this, "正在查询...");
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("licensePlate", plate);
        params.put("engine", et_car_engineNum.getText().toString().trim());
        params.put("vin", et_car_carframeNum.getText().toString().trim());
        // The activity is the request tag that cancelTag matches in onDestroy.
        HttpUtils.post(MyUrl.peccancyQuery, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                // Both callbacks dismiss the dialog first, so it never stays up after a response
                // or an error.
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                PeccancyQueryBean bean = new PeccancyQueryBean();
                bean.parseResultJson(result);
                // Any code other than RESULT_CODE_OK shows the server message as a toast and
                // leaves the previous list as it was.
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    showResult(bean);
                } else {
                    CommonUtils.showToastShort(PeccancyQueryActivity.this, bean.message);
                }
            }
        });
    }

    /**
     * 有记录时列出记录；没有时显示后台给出的说明（输入错误逐项列出）
     */
    private void showResult(PeccancyQueryBean bean) {
        PeccancyQueryDataBean data = bean.getData();
        // The adapter is updated before the count check, so a query with no records also clears
        // the rows of an earlier query.
        adapter.updateAdapter(data.records);
        if (data.records.size() > 0) {
            tv_remind.setText("共" + data.records.size() + "条违章记录");
            return;
        }
        StringBuilder remind = new StringBuilder();
        String message = bean.getError_response().message;
        // The message is taken from error_response first, then from the data message, then from
        // message_query; e.g. with the first two empty and message_query "x", the text starts with
        // "x".
        if (TextUtils.isEmpty(message)) {
            message = TextUtils.isEmpty(data.message) ? bean.message_query : data.message;
        }
        remind.append(message);
        // Each error entry adds up to four lines below the message, one for each non-empty field.
        for (PeccancyQueryErrorsBean error : bean.getError_response().errors) {
            appendError(remind, error.licensePlate);
            appendError(remind, error.licenseType);
            appendError(remind, error.engine);
            appendError(remind, error.vin);
        }
        // The fallback text appears only when the message and every error field were empty.
        tv_remind.setText(remind.length() == 0 ? "暂无违章记录" : remind.toString());
    }

    private void appendError(StringBuilder sb, String error) {
        if (!TextUtils.isEmpty(error)) {
            sb.append("\n").append(error);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_peccancy_query;
    }

    @Override
    public String setTitleText() {
        return "违章查询";
    }

    class ListAdapter extends BaseAdapter {
        private ArrayList<PeccancyRecordsBean> list = new ArrayList<>();

        void updateAdapter(ArrayList<PeccancyRecordsBean> records) {
            list.clear();
            list.addAll(records);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public PeccancyRecordsBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when one is given; otherwise a row is inflated without a
            // parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(PeccancyQueryActivity.this).inflate(R.layout.cxcz_item_peccancy_record, null);
            }
            PeccancyRecordsBean item = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.date);
            ((TextView) convertView.findViewById(R.id.tv_address)).setText(item.address);
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.behavior);
            ((TextView) convertView.findViewById(R.id.tv_money)).setText("罚款" + item.fine + "元  扣" + item.marks + "分");
            ((TextView) convertView.findViewById(R.id.tv_status)).setText(item.status);
            return convertView;
        }
    }
}
