/*
 * Holds one entry of a question's answer list, parsed field by field from JSON when the object is
 * non-null.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczQuestionAnswersListBean extends NBaseResponseBean implements Serializable {


    public String id = "";
    public String memberName = "";
    public String memberImg = "";
    public String answerStr = "";
    public String createTime = "";

    @Override
    public void parseContent(JSONObject obj, String optional) {
        if (obj != null) {
            id = JsonUtils.getString(obj, "id");
            memberName = JsonUtils.getString(obj, "memberName");
            memberImg = JsonUtils.getString(obj, "memberImg");
            answerStr = JsonUtils.getString(obj, "answerStr");
            createTime = JsonUtils.getString(obj, "createTime");
        }
    }

    /**
     * A null or empty memberImg is first set to "" so that startsWith cannot throw. An empty value
     * then takes the else branch and returns MyUrl.baseImgVer2 alone, while a value starting with
     * "http" is returned as is.
     */
    public String getUserAvatar() {
        if (TextUtils.isEmpty(memberImg)) {
            memberImg = "";
        }

        if (memberImg.startsWith("http")) {
            return memberImg;
        } else {
            return MyUrl.baseImgVer2 + memberImg;
        }
    }
}
