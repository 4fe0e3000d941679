/*
 * Holds a news article's details parsed from JSON, including view, praise, forward and comment
 * counts and a praised flag. parseContent copies each field through JsonUtils when the object is
 * non-null, and getImgUrl turns a relative image path into a full URL.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczNewsDetailsActivityBean extends NBaseResponseBean implements Serializable {
    public String content = "";
    public int forwardNum = 0;
    public String id = "";
    public String imgUrl = "";
    public int praiseNum = 0;
    public String releaseTime = "";
    public int scanNum = 0;
    public int state = 0;
    public String title = "";
    public String type = "";
    public int isPraise = 0;//0:否，1:是
    public int evaNum = 0;

    @Override
    public void parseContent(JSONObject obj, String optional) {
        if (obj != null) {
            content = JsonUtils.getString(obj, "content");
            evaNum = JsonUtils.getInt(obj, "evaNum");
            id = JsonUtils.getString(obj, "id");
            imgUrl = JsonUtils.getString(obj, "imgUrl");
            releaseTime = JsonUtils.getString(obj, "releaseTime");
            title = JsonUtils.getString(obj, "title");
            type = JsonUtils.getString(obj, "type");
            forwardNum = JsonUtils.getInt(obj, "forwardNum");
            praiseNum = JsonUtils.getInt(obj, "praiseNum");
            scanNum = JsonUtils.getInt(obj, "scanNum");
            state = JsonUtils.getInt(obj, "state");
            isPraise = JsonUtils.getInt(obj, "isPraise");
        }
    }

    /**
     * The result is written back into imgUrl, so a null value is replaced by an empty string and a
     * path not starting with "http" is stored with MyUrl.baseImgVer2 in front.
     */
    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "";
        } else if (!imgUrl.startsWith("http")) {
            imgUrl = MyUrl.baseImgVer2 + imgUrl;
        }
        return imgUrl;
    }
}
