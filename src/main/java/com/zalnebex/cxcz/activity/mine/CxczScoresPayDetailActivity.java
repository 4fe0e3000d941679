/*
 * Shows one exchange item, fetched by the id passed in the launching intent, and lets the user
 * redeem it from there. onCreate binds the views and calls requestData, whose HTTP callbacks post
 * the result to mHandler. The handler dismisses the progress dialog and then either renders the
 * item through refreshViews or shows an error. A successful redemption refreshes the user data and
 * fetches the item again, so the remaining quantity and the button state update.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.mine.CxczScoresConvert;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.ticket.bean.MyTicketListBean;
import com.zalnebex.cxcz.ticket.utils.TurnDataUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

public class CxczScoresPayDetailActivity extends BaseActivity {
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_none)
    ImageView iv_none;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.bt)
    Button bt;

    /**
     * Item id from the intent extra "id"; it is the only parameter of both the detail and the
     * redemption requests.
     */
    private String id = "";
    /**
     * Created at field initialization, so it exists before onCreate's first request; messages 1001
     * and 1002 come from requestData's error and response callbacks.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    // Each branch dismisses the dialog that requestData showed.
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczScoresPayDetailActivity.this, msg.obj.toString());
                    break;
                case 1002:
                    UtilBox.dismissDialog();
                    String resultJson = msg.obj.toString();
                    CxczScoresConvert detailBean = new CxczScoresConvert();
                    // The detail response is parsed straight into the item object, which also
                    // carries the result code and message.
                    detailBean.parseResultJson(resultJson);
                    if (detailBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        //成功数据
                        refreshViews(detailBean);
                    } else {
                        CommonUtils.showToastShort(CxczScoresPayDetailActivity.this, detailBean.message);
                    }
                    break;
            }
        }
    };

    private void refreshViews(CxczScoresConvert convert) {
        if (convert == null)
            return;
        // Remaining stock: num 5 and receiveNum 3 give 2 and an enabled button; 0 or below
        // disables the button, so requestPay cannot be reached from this screen for a sold-out
        // item.
        final int currentNum = convert.num - convert.receiveNum;
        //加载图片
        GlideUtil.ShowImage(CxczScoresPayDetailActivity.this, convert.getImgUrl(), iv_logo);
        if (currentNum < 1) {
            iv_none.setVisibility(View.VISIBLE);
            bt.setText("已抢光");
            bt.setBackgroundResource(R.mipmap.bt_scores_pay_detail_no);
            bt.setTextColor(0xff9e9e9e);
            bt.setEnabled(false);
        } else {
            iv_none.setVisibility(View.GONE);
            bt.setText("兑换");
            bt.setBackgroundResource(R.mipmap.bt_scores_pay_detail_yes);
            bt.setTextColor(0xffffffff);
            bt.setEnabled(true);
        }
        // Only sourceType 1 fills the description, from the coupon data converted by
        // TurnDataUtils; for any other type, or a null conversion, tv_content keeps its previous
        // text.
        if (convert.sourceType == 1) {
            MyTicketListBean ticketBean = TurnDataUtils.ticketReturn2View(convert.couponExpVo);
            if (ticketBean != null) {
                // Ticket type 1 selects the first type label and any other value the second; scope
                // 1 selects the first scope label in the same way.
                String content = "劵名称：" + ticketBean.getTicket_title()
                        + "\n面额：" + ticketBean.getTicket_value() + "元券"
                        + "\n使用条件：" + ticketBean.getTicket_explain()
                        + "\n券类型：" + (ticketBean.getTicket_type() == 1 ? "满减券" : "现金券")
                        + "\n适用范围：" + (ticketBean.getTicket_from() == 1 ? "餐厅" : "超市")
                        + "\n适用地区：" + ticketBean.getTicket_area()
                        + "\n备注：" + ticketBean.getRemark();
                tv_content.setText(content);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before requestData, since the response path writes to the bound views.
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog still open from a pending request.
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes late callbacks from requestData skip posting.
            mHandler = null;
        }
    }

    @OnClick(R.id.bt)
    public void onClick(View v) {
        // Only the bt click is wired to this method.
        if (v.getId() == R.id.bt) {
            requestPay(id);
        }
    }

    private void requestPay(String id) {
        // Both callbacks dismiss this dialog; on success requestData opens it again for the
        // refetch.
        UtilBox.showDialog(this, "加载中...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpUtils.post(MyUrl.getScoersPayConvert, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String exception) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczScoresPayDetailActivity.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp mBean = new NBaseResponseBeanImp();
                mBean.parseResultJson(result);
                if (mBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // After a successful redemption, refreshes the user's data and re-requests the
                    // detail so the stock and the button reflect the new count.
                    UserManager.getInstance().refreshData();
                    requestData();
                }
                // The server message is shown whether the redemption succeeded or not.
                CommonUtils.showToastShort(CxczScoresPayDetailActivity.this, mBean.message);
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_scores_pay_detail;
    }

    @Override
    public String setTitleText() {
        return "兑换详情";
    }

    private void requestData() {
        UtilBox.showDialog(this, "加载中...");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // The activity is the request tag, so onDestroy can cancel it.
        HttpUtils.post(MyUrl.getScoersPayInfo, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String exception) {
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
}
