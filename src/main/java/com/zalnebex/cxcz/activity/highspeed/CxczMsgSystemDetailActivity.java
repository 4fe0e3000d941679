/*
 * Shows one message fetched by id. onCreate binds the views, then posts memberId and the "id"
 * Intent extra to the detail endpoint. A reply is parsed into a CxczSgsBulletin and written into
 * the title, content and time views. The image view is hidden when there is no single image URL
 * and loaded through GlideUtil otherwise; errors only raise a toast.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CxczMsgSystemDetailActivity extends BaseActivity{
    TextView tv_title;
    TextView tv_time;
    TextView tv_content;
    ImageView iv_img;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Binding must come first because refreshViews writes the bound fields when the reply
        // arrives.
        requestData(getIntent().getStringExtra("id"));
    }

    private void requestData(String id) {
        HashMap<String,String > maps= new HashMap<>();
        maps.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        maps.put("id",id);
        HttpUtils.post(MyUrl.getSystemMsgDetail, maps, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                // The empty-string prefix turns a null error into the text "null" instead of
                // passing null.
                CommonUtils.showToastShort(CxczMsgSystemDetailActivity.this,""+error);
            }

            @Override
            public void onResponse(String response) {
                CxczSgsBulletin o=new CxczSgsBulletin();
                o.parseResultJson(response);
                refreshViews(o);
            }
        });
    }

    private void refreshViews(CxczSgsBulletin o) {
        tv_title.setText(o.title);
        tv_content.setText(o.content);
        // String concatenation turns releaseTime into text whatever its type.
        tv_time.setText(""+o.releaseTime);
        // TextUtils.isEmpty treats null and "" alike, so either hides the image.
        if (TextUtils.isEmpty(o.getImgUrlSingle())){
            iv_img.setVisibility(View.GONE);
        }else {
            GlideUtil.ShowImage(this,o.getImgUrlSingle(),iv_img);
            iv_img.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_msg_system_detail;
    }

    @Override
    public String setTitleText() {
        return "系统消息";
    }
}
