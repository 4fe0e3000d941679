/*
 * Shows the user's growth value and places it on a level track made of two bars. The value is read
 * first from the cached UserInfoBean and read again each time UserManager reports fresh user info.
 * Each time, requestLevelData fetches the level rules, and the HTTP callbacks pass the result to
 * mHandler as message 1001 (an error) or 1002 (the rules JSON). For 1002, the rule that matches
 * the current value decides which seek bar gets the thumb: odd levels use sb_1 and even levels use
 * sb_2. onDestroy removes the listener, cancels tagged requests and nulls mHandler, so late
 * callbacks post nothing.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.mine.CxczMemberLevelRule;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.HashMap;

/**
 * 我的成长值页面
 */

public class CxczPersonalExperienceActivity extends BaseActivity {
    TextView tv_scores;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    AppCompatSeekBar sb_1;
    AppCompatSeekBar sb_2;
    /**
     * Odd levels 1 to 19; a valid level listed here is drawn on the left bar sb_1, and any other
     * valid level on sb_2.
     */
    private static final int[] leftLevels = new int[]{1, 3, 5, 7, 9, 11, 13, 15, 17, 19};
    /**
     * The Handler is created while the activity is constructed on the main thread, so messages
     * from the HTTP callbacks are handled on the main looper, where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczPersonalExperienceActivity.this, msg.obj.toString());
                    break;
                case 1002:
                    UtilBox.dismissDialog();
                    String response = msg.obj.toString();
                    NBaseResponseListBean<CxczMemberLevelRule> listBean = new NBaseResponseListBean<>();
                    listBean.t = CxczMemberLevelRule.class;
                    listBean.parseResultJson(response);
                    if (listBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // The rule for the current value is taken from UserManager's lookup over
                        // the freshly parsed list.
                        CxczMemberLevelRule currentRule = UserManager.getInstance().getCurrentLevel(experience, listBean.mList);
                        // Levels outside 1 to levelPics.length leave both bars unchanged; the
                        // dialog has already been dismissed above.
                        if (currentRule.level > UserManager.levelPics.length || currentRule.level <= 0) {
                            return;
                        }
                        // Odd level: the thumb goes on sb_1 and sb_2 is emptied; the labels read
                        // level, level+1 and level+2, so level 3 shows 3, 4 and 5.
                        if (isLevelLfet(currentRule)) {
                            // The new thumb drawable takes the old thumb's bounds, so it is drawn
                            // at the same place and size.
                            Rect rect = sb_1.getThumb().getBounds();
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_thumb_experience_sb);
                            drawable.setBounds(rect);
                            sb_1.setThumb(drawable);
                            sb_2.setProgress(0);
                            sb_2.setThumb(null);
                            // Both bars are disabled, so the user cannot drag them; they only
                            // display progress.
                            sb_1.setEnabled(false);
                            sb_2.setEnabled(false);
                            tv_1.setText(currentRule.level + "");
                            tv_2.setText((currentRule.level + 1) + "");
                            // When the level is one below the number of levelPics entries, the
                            // third label shows that number instead of level+2, so the track stops
                            // at the top level.
                            if (currentRule.level == UserManager.levelPics.length - 1){
                                tv_3.setText(UserManager.levelPics.length + "");
                            }else{
                                tv_3.setText((currentRule.level + 2) + "");
                            }
                            int length = currentRule.experienceUpper - currentRule.experienceLower;
                            // Percent of the way through the current level's range: lower 100,
                            // upper 300 and value 150 give 50/200 = 0.25, shown as 25.
                            int progress = (int) (((float) (experience - currentRule.experienceLower) / (float) length) * 100);
                            sb_1.setProgress(progress);
                        } else {
                            // Even level: sb_1 is drawn full at 100 without a thumb, and the thumb
                            // moves to sb_2; the labels read level-1, level and level+1, so level
                            // 4 shows 3, 4 and 5.
                            Rect rect = sb_2.getThumb().getBounds();
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_thumb_experience_sb);
                            drawable.setBounds(rect);
                            sb_2.setThumb(drawable);
                            sb_1.setProgress(100);
                            sb_1.setThumb(null);
                            sb_1.setEnabled(false);
                            sb_2.setEnabled(false);
                            tv_1.setText((currentRule.level - 1) + "");
                            tv_2.setText(currentRule.level + "");
                            // At the top level, equal to the number of levelPics entries, the
                            // third label repeats that number instead of level+1.
                            if (currentRule.level == UserManager.levelPics.length){
                                tv_3.setText(UserManager.levelPics.length + "");
                            }else {
                                tv_3.setText((currentRule.level + 1) + "");
                            }
                            // Same percentage as on the left bar, now applied to sb_2.
                            int length = currentRule.experienceUpper - currentRule.experienceLower;
                            int progress = (int) (((float) (experience - currentRule.experienceLower) / (float) length) * 100);
                            sb_2.setProgress(progress);
                        }
                    } else {
                        CommonUtils.showToastShort(CxczPersonalExperienceActivity.this, listBean.message);
                    }
                    break;
            }
        }
    };
    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {

        // Runs when UserManager has new user info: it stores the value, updates the label and
        // fetches the rules again so the bars match. A failure report is ignored.
        @Override
        public void onUserInfoGetSuccess() {
            //更新成长值
            UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
            experience = userInfoBean.experience;
            tv_scores.setText(userInfoBean.experience + "");
            requestLevelData();
        }

        @Override
        public void onUserInfoGetFail(String errorMsg) {

        }
    };
    /**
     * Growth value used by the handler to place the bars; it is written in onCreate and by the
     * listener.
     */
    private int experience;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly here, and binding below needs those inflated views.
        setContentView(R.layout.cxcz_activity_personal_experience);
        ButterKnife.bind(CxczPersonalExperienceActivity.this);
        // The listener is added before the first request and removed in onDestroy.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        experience = UserManager.getInstance().getUserInfoBean().experience;
        tv_scores.setText(experience + "");
        requestLevelData();
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public void initView1() {
    }

    @Override
    public int setBaseView() {
        return 0;
    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_cxcz_activity_back:
                finish();
                break;
            case R.id.tv_scores:
            case R.id.tv_score_more:
                // Request code 1001 here is separate from message code 1001 in mHandler.
                startActivityForResult(new Intent(this, CxczExperienceImproveActivity.class), 1001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the improvement screen returns RESULT_OK for this request, this page closes as well.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finish();
        }
    }

    /**
     * 请求成长值等级
     */
    private void requestLevelData() {
        HashMap<String, String> params = new HashMap<>();
        // No parameters are sent. Both callbacks only forward the outcome to mHandler and do not
        // parse anything here.
        HttpUtils.post(MyUrl.getMemberLevelRule, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String result) {
                // mHandler is null after onDestroy, so a callback that arrives later is dropped.
                if (mHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.what = 1001;
                    // The message text is the shared HTTP error string, not the error detail from
                    // the callback.
                    msg1.obj = getResources().getString(R.string.http_error_remind);
                    mHandler.sendMessage(msg1);
                }
            }

            @Override
            public void onResponse(String result) {
                if (mHandler != null) {
                    Message msg1 = Message.obtain();
                    msg1.what = 1002;
                    msg1.obj = result;
                    mHandler.sendMessage(msg1);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here as well, in case the page closes while a request is outstanding.
        UtilBox.dismissDialog();
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
        HttpUtils.cancelTag(this);
        if (mHandler != null) {
            // Queued messages are removed before nulling, so a pending 1002 cannot change views
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Returns true only for levels in leftLevels. The 1 to 20 check rejects levels outside that
     * range first, so level 0 and level 21 both return false, and level 20 passes the range check
     * but is not listed, so it also returns false.
     */
    private boolean isLevelLfet(CxczMemberLevelRule currentRule) {
        if (currentRule.level < 1 || currentRule.level > 20) {
            return false;
        }
        for (int i = 0; i < leftLevels.length; i++) {
            if (currentRule.level == leftLevels[i]) {
                return true;
            }
        }
        return false;
    }
}
