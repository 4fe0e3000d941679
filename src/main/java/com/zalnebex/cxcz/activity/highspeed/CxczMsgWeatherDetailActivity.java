/*
 * Shows one message fetched by the id in the launching Intent's "id" extra. onCreate binds the
 * four views and calls requestData, which posts memberId and id. On success the reply is parsed
 * into a CxczSgsBulletin, and refreshViews fills the title, content, time and optional image; on
 * failure only a toast with the error text is shown.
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
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

public class CxczMsgWeatherDetailActivity extends BaseActivity {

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
        String id = getIntent().getStringExtra("id");
        requestData(id);
    }

    private void requestData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("id", id);
        HttpUtils.post(MyUrl.getSystemMsgDetail, params, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String e) {
                // The empty-string prefix turns the error into text even when it is null.
                CommonUtils.showToastShort(CxczMsgWeatherDetailActivity.this, "" + e);
            }

            @Override
            public void onResponse(String response) {
                CxczSgsBulletin bulletin = new CxczSgsBulletin();
                bulletin.parseResultJson(response);
                refreshViews(bulletin);
            }
        });

    }

    private void refreshViews(CxczSgsBulletin bulletin) {

        tv_title.setText(bulletin.title);
        tv_content.setText(bulletin.content);
        // releaseTime is shown as stored, unlike the relative time in the list; the concatenation
        // turns it into text whatever its type.
        tv_time.setText("" + bulletin.releaseTime);

        // With no image URL the picture is hidden so the layout closes the gap; otherwise it is
        // loaded and shown.
        if (TextUtils.isEmpty(bulletin.getImgUrlSingle())) {
            iv_img.setVisibility(View.GONE);
        } else {
            GlideUtil.ShowImage(this, bulletin.getImgUrlSingle(), iv_img);
            iv_img.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_weather_detail;
    }

    @Override
    public String setTitleText() {
        return "天气信息";
    }

}
