/*
 * Loads one activity announcement, using the "id" extra and the stored userId, and fills in the
 * title, content, release time and an optional image. The response is parsed into CxczSgsBulletin.
 * The views change only when the code equals RESULT_CODE_OK; otherwise the server's message is
 * toasted. The request is tagged with this activity so onDestroy can cancel it.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.msg.CxczSgsBulletin;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

/**
 * 活动消息详情，按 "id" 取一条活动公告
 */
public class CxczMsgActivityDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_img)
    ImageView iv_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing "id" extra is not checked here and is sent as null in the request parameters.
        requestData(getIntent().getStringExtra("id"));
    }

    private void requestData(String id) {
        HashMap<String, String> maps = new HashMap<>();
        // The member id is read from shared preferences under "userId", the key the login screens
        // write.
        maps.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        maps.put("id", id);
        // Passing this as the tag ties the request to the activity, so HttpUtils.cancelTag in
        // onDestroy can drop it.
        HttpUtils.post(MyUrl.getActivityMsgDetail, maps, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // Concatenating with "" turns a null error into the text "null" instead of passing
                // null to the toast.
                CommonUtils.showToastShort(CxczMsgActivityDetailActivity.this, "" + error);
            }

            @Override
            public void onResponse(String response) {
                CxczSgsBulletin o = new CxczSgsBulletin();
                o.parseResultJson(response);
                if (o.code == NBaseResponseBean.RESULT_CODE_OK) {
                    refreshViews(o);
                } else {
                    CommonUtils.showToastShort(CxczMsgActivityDetailActivity.this, o.message);
                }
            }
        });
    }

    private void refreshViews(CxczSgsBulletin o) {
        tv_title.setText(o.title);
        tv_content.setText(o.content);
        tv_time.setText(o.releaseTime);
        // With an empty or null image URL the ImageView is hidden. Otherwise Glide loads the image
        // and the view is made visible.
        if (TextUtils.isEmpty(o.getImgUrlSingle())) {
            iv_img.setVisibility(View.GONE);
        } else {
            GlideUtil.ShowImage(this, o.getImgUrlSingle(), iv_img);
            iv_img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the tagged request keeps a late response from updating views of a destroyed
        // activity.
        HttpUtils.cancelTag(this);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_detail;
    }

    @Override
    public String setTitleText() {
        return "活动详情";
    }
}
