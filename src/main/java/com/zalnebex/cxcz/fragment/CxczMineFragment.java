/*
 * Builds the personal-centre screen: the user header, sign-in state, level row and order-count
 * badges, plus tap routing to the related screens. onCreateView binds the layout, registers with
 * EventBus and with the UserManager listener, then asks UserManager to refresh. When user info
 * arrives, the listener fills the header and fires three independent requests: sign-in status,
 * order counts per status and level rules. A logout event resets the header and hides the badges,
 * and a "refreshMainInfo" string event starts the refresh again. onDestroyView undoes both
 * registrations and cancels the OkHttp calls tagged with this fragment.
 */
package com.zalnebex.cxcz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczCustomServiceActivity;
import com.zalnebex.cxcz.activity.highspeed.CxczMsgActivity;
import com.zalnebex.cxcz.activity.mine.CxczAccountSafeActivity;
import com.zalnebex.cxcz.activity.mine.CxczCarInfoAuthActivity;
import com.zalnebex.cxcz.activity.mine.CxczFeedBackActivity;
import com.zalnebex.cxcz.activity.mine.CxczInfoActivity;
import com.zalnebex.cxcz.activity.mine.CxczMineCommentsActivity;
import com.zalnebex.cxcz.activity.mine.CxczMineSignActivity;
import com.zalnebex.cxcz.activity.mine.CxczMyArticleListActivity;
import com.zalnebex.cxcz.activity.mine.CxczMyFocusActivity;
import com.zalnebex.cxcz.activity.mine.CxczPersonalExperienceActivity;
import com.zalnebex.cxcz.activity.mine.CxczPersonalScoreActivity;
import com.zalnebex.cxcz.activity.mine.CxczSettingActivity;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.event.LogoutEvent;
import com.zalnebex.cxcz.bean.mine.CxczMemberLevelRule;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderManageActivity;
import com.zalnebex.cxcz.servicemall.bean.OrderStatusNumBean;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 个人中心
 */

public class CxczMineFragment extends BaseFragment {
    ImageView iv_signed;
    TextView tvMainVip;
    TextView tvMainPhone;
    ImageView ivMainHead;
    /**
     * Order-count badges: wait_pay shows status 1, wait_eat status 2, wait_comment status 3 and
     * refund status 5 from the order-count response. All four are hidden on logout or on a failed
     * request.
     */
    TextView tv_order_wait_pay_unreadnum;
    TextView tv_order_wait_eat_unreadnum;
    TextView tv_order_wait_comment_unreadnum;
    TextView tv_order_refund_unreadnum;
    RelativeLayout ll_level;
    TextView tv_level;
    /**
     * Cached from the last successful user-info load and passed to the settings screen. Both stay
     * null until the first success, and logout does not clear them.
     */
    private String isWx;
    private String phone;
    private Context mContext;
    private View thisView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes are not resolved
        // against the container.
        thisView = inflater.inflate(R.layout.cxcz_fragment_mine_with_member, null);
        ButterKnife.bind(this, thisView);
        mContext = getActivity();
        AnalyticUtils.onEvent("A01_14_B06_00");
        // Paired with unregister in onDestroyView. Each view creation registers once, because
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        // Paired with removeOnUserInfoChangeListener in onDestroyView, so the listener never
        // writes into views of a destroyed layout.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        // Starts unselected and is selected only when the sign-in response reports haveSigned
        // other than 0.
        iv_signed.setSelected(false);

        // Returns at once; the header is filled later, when UserManager calls the listener below.
        mineCenter();
        return thisView;
    }

    /**
     * Dispatches on the tapped view's id. Every entry except customer service and settings first
     * passes UtilBox.isLogin. Its second argument is empty for most entries and a feature key for
     * comments, car info, the three focus lists and account safety.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_level:
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczPersonalExperienceActivity.class));
                }
                break;
            case R.id.tv_main_vip:
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczPersonalScoreActivity.class));
                }
                break;
            case R.id.iv_main_head:
            case R.id.tv_main_phone:// 个人信息
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczInfoActivity.class));
                }
                break;

            case R.id.iv_signed:// 签到
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczMineSignActivity.class));
                }
                break;

            case R.id.ll_comments://我的评论
                if (UtilBox.isLogin(mContext, "mine_comments")) {
                    startActivity(new Intent(mContext, CxczMineCommentsActivity.class));
                }
                break;

            case R.id.ll_article://我的文章
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczMyArticleListActivity.class));
                }
                break;

            case R.id.tv_order_all://全部订单
                if (UtilBox.isLogin(mContext, "")) {
                    // All six order entries open the same screen; only the typeStr label differs,
                    // and it names the tab to open.
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "全部"));
                }
                break;
            case R.id.ll_order_wait_pay://待支付
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "待付款"));
                }
                break;
            case R.id.ll_order_wait_eat://待取货
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "待取货"));
                }
                break;
            case R.id.ll_order_wait_comment://待评论
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "待评论"));
                }
                break;
            case R.id.ll_order_refund://退款
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "退款"));
                }
                break;
            case R.id.ll_order_finish://已完成
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczOrderManageActivity.class).putExtra("typeStr", "已完成"));
                }
                break;

            case R.id.ll_car_info:// 车辆信息认证
                AnalyticUtils.onEvent("A01_14_B06_01");
                if (UtilBox.isLogin(mContext, "carinfo")) {
                    startActivity(new Intent(mContext, CxczCarInfoAuthActivity.class));
                }
                break;
            case R.id.ll_focus_toll:// 关注收费站
                AnalyticUtils.onEvent("A01_14_B06_04");
                if (UtilBox.isLogin(mContext, "focus_toll")) {
                    Intent intent = new Intent(mContext, CxczMyFocusActivity.class);
                    // The position extra selects the list on the focus screen: 0 for toll
                    // stations, 1 for service areas and 2 for roads, matching the case comments.
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_focus_service:// 关注服务区
                AnalyticUtils.onEvent("A01_14_B06_05");
                if (UtilBox.isLogin(mContext, "focus_service")) {
                    Intent intent = new Intent(mContext, CxczMyFocusActivity.class);
                    intent.putExtra("position", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ll_focus_road:// 关注道路
                AnalyticUtils.onEvent("A01_14_B06_06");
                if (UtilBox.isLogin(mContext, "focus_road")) {
                    Intent intent = new Intent(mContext, CxczMyFocusActivity.class);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_msg:// 消息
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczMsgActivity.class));
                }
                break;
            case R.id.ll_feedback:// 意见反馈
                AnalyticUtils.onEvent("A01_14_B06_07");
                if (UtilBox.isLogin(mContext, "")) {
                    startActivity(new Intent(mContext, CxczFeedBackActivity.class));
                }
                break;
            case R.id.ll_account_safe:// 账号安全
                if (UtilBox.isLogin(mContext, "account_safe")) {
                    startActivity(new Intent(mContext, CxczAccountSafeActivity.class));
                }
                break;
            case R.id.ll_custom_service:// 客服
                // Not login-gated. It uses getActivity(), which is the same object stored in
                // mContext during onCreateView.
                startActivity(new Intent(getActivity(), CxczCustomServiceActivity.class));
                break;
            case R.id.ll_custom_setting:// 设置
                Intent intent = new Intent(mContext, CxczSettingActivity.class);
                // isAli is always sent as "0". isWx and phone are null if user info never loaded.
                intent.putExtra("isWx", isWx).putExtra("isAli", "0").putExtra("phone", phone);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every String posted on EventBus reaches this method; only "refreshMainInfo" acts, and it
     * reloads user info through UserManager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String type) {
        if ("refreshMainInfo".equals(type)) {
            mineCenter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLogoutEvent(LogoutEvent logoutEvent) {
        // Restores the logged-out look: placeholder text and avatar, no points, no level row and
        // no badges.
        tvMainPhone.setText("未登录");
        tvMainVip.setVisibility(View.INVISIBLE);
        iv_signed.setSelected(false);
        ll_level.setVisibility(View.GONE);
        ivMainHead.setImageResource(R.mipmap.ic_morentou2);
        tv_order_refund_unreadnum.setVisibility(View.GONE);
        tv_order_wait_comment_unreadnum.setVisibility(View.GONE);
        tv_order_wait_eat_unreadnum.setVisibility(View.GONE);
        tv_order_wait_pay_unreadnum.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener and cancels the tagged calls before unregistering, so no later
        // response updates views that are being torn down.
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    public void onRestart() {
        // Refreshes only the order badges, not the full user info.
        getOrderStatusNum();
    }


    private void mineCenter() {
        // The result comes back asynchronously through onUserInfoGetSuccess or onUserInfoGetFail
        // on the listener.
        UserManager.getInstance().refreshData();
    }

    /**
     * 获取签到信息
     */
    private void getSignTotalScores() {
        String useId = SharedPreferenceUtil.getStringData("userId");
        // With no stored user id no request is sent, and the sign-in icon keeps its current state.
        if (TextUtils.isEmpty(useId)) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", useId);
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        HttpUtils.post(MyUrl.scoresTotal, params, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    int scores = JsonUtils.getInt(bean.getJsonObjJO(), "scores");
                    int haveSigned = JsonUtils.getInt(bean.getJsonObjJO(), "haveSigned");
                    // Falls back to 2 when the response lacks dailyScores. The value is saved to
                    // preferences whether or not the view exists.
                    int dailyScores = JsonUtils.getInt(bean.getJsonObjJO(), "dailyScores", 2);
                    SharedPreferenceUtil.SaveData("dailyScores", dailyScores);
                    // A haveSigned of 0 means not signed; any other value, such as 1, selects the
                    // icon.
                    if (iv_signed != null) {
                        if (haveSigned == 0) {
                            iv_signed.setSelected(false);

                        } else {
                            iv_signed.setSelected(true);
                        }
                    }
                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * 获取首页订单数量
     */
    private void getOrderStatusNum() {
        // Logged-out users get no request, so the badges keep whatever state logout or the last
        // response left.
        if (!UtilBox.isLoginWithOutUnopenLogin()) {
            return;
        }
        RequestCommdityUtil.requestGetOrderStatusNum(this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errString) {
                // On a failed request all four badges are hidden rather than left showing stale
                // counts.
                tv_order_refund_unreadnum.setVisibility(View.GONE);
                tv_order_wait_comment_unreadnum.setVisibility(View.GONE);
                tv_order_wait_eat_unreadnum.setVisibility(View.GONE);
                tv_order_wait_pay_unreadnum.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String strObjResponse) {
                NBaseResponseListBean<OrderStatusNumBean> bean = new NBaseResponseListBean<>(OrderStatusNumBean.class);
                bean.parseResultJson(strObjResponse);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Hides everything first, so statuses missing from the list or with a count of
                    // 0 end up hidden. For example, a list holding only status 1 with count 120
                    // shows "99+" on wait-pay and hides the other three. Statuses not matched by a
                    // case, such as 4, are ignored.
                    tv_order_refund_unreadnum.setVisibility(View.GONE);
                    tv_order_wait_comment_unreadnum.setVisibility(View.GONE);
                    tv_order_wait_eat_unreadnum.setVisibility(View.GONE);
                    tv_order_wait_pay_unreadnum.setVisibility(View.GONE);
                    for (OrderStatusNumBean statusBean : bean.mList) {
                        switch (statusBean.status) {
                            case 1://待支付
                                if (statusBean.count != 0) {
                                    tv_order_wait_pay_unreadnum.setVisibility(View.VISIBLE);
                                    // Caps the badge text: count 7 shows "7", count 100 shows
                                    // "99+".
                                    if (statusBean.count > 99)
                                        tv_order_wait_pay_unreadnum.setText("99+");
                                    else
                                        tv_order_wait_pay_unreadnum.setText(statusBean.count + "");
                                }
                                break;
                            case 2://待取货
                                if (statusBean.count != 0) {
                                    tv_order_wait_eat_unreadnum.setVisibility(View.VISIBLE);
                                    if (statusBean.count > 99)
                                        tv_order_wait_eat_unreadnum.setText("99+");
                                    else
                                        tv_order_wait_eat_unreadnum.setText(statusBean.count + "");
                                }
                                break;
                            case 3://待评论
                                if (statusBean.count != 0) {
                                    tv_order_wait_comment_unreadnum.setVisibility(View.VISIBLE);
                                    if (statusBean.count > 99)
                                        tv_order_wait_comment_unreadnum.setText("99+");
                                    else
                                        tv_order_wait_comment_unreadnum.setText(statusBean.count + "");
                                }
                                break;
                            case 5://退款
                                if (statusBean.count != 0) {
                                    tv_order_refund_unreadnum.setVisibility(View.VISIBLE);
                                    if (statusBean.count > 99)
                                        tv_order_refund_unreadnum.setText("99+");
                                    else
                                        tv_order_refund_unreadnum.setText(statusBean.count + "");
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    private void getLevelRule(){
        // The level-rule request sends an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpUtils.post(MyUrl.getMemberLevelRule, params, this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String strObjResponse) {
                NBaseResponseListBean<CxczMemberLevelRule> bean = new NBaseResponseListBean<>(CxczMemberLevelRule.class);
                bean.parseResultJson(strObjResponse);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // An empty rule list leaves the level row as it was, which after logout is
                    // hidden.
                    if(bean.mList.size() > 0){
                        ll_level.setVisibility(View.VISIBLE);
                        // Experience comes from UserManager's cached user info, and
                        // getCurrentLevel picks the matching rule from the returned list.
                        int experience = UserManager.getInstance().getUserInfoBean().experience;
                        CxczMemberLevelRule currentLevel = UserManager.getInstance().getCurrentLevel(experience,bean.mList);
                        // Text is set only for levels 1 through levelPics.length. For example,
                        // with 6 pictures, level 7 or level 0 leaves the row visible with its
                        // previous text.
                        if (currentLevel.level <= UserManager.levelPics.length && currentLevel.level > 0) {
                            tv_level.setText(currentLevel.level+"");
                        }
                    }
                }
            }

            @Override
            public void onError(String err) {
            }
        });

    }


    /**
     * 用户信息监听
     */
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            //更新个人信息
            UserInfoBean bean = UserManager.getInstance().getUserInfoBean();
            // isWx() is stored as its string form, for example "true" or "1", and forwarded to the
            // settings screen.
            isWx = bean.isWx() + "";
            GlideUtil.ShowCircleImg(mContext, bean.getHead(), ivMainHead, R.mipmap.ic_morentou2);
            phone = bean.phone;
            // The sign-in icon is shown from now on; its selected state follows the sign-in
            // response fired just below.
            iv_signed.setVisibility(View.VISIBLE);
            tvMainPhone.setText(bean.getNickname());
            //获取签到信息
            getSignTotalScores();
            //获取订单状态数量
            getOrderStatusNum();
            //获取等级信息
            getLevelRule();
            tvMainVip.setVisibility(View.VISIBLE);
            // Points are shown from the cached user info and are not refreshed by the three
            // requests above.
            tvMainVip.setText("积分：" + bean.scores);
        }

        @Override
        public void onUserInfoGetFail(String err) {

        }
    };
}
