/*
 * Holds one circle's fields read from a JSON object by parseContent, and builds a full image
 * address from the stored path. parseContent leaves every field as it was when given null.
 * tagColor is overwritten only when the key is present, so the field initialiser's colour survives
 * responses that omit it.
 */
package com.zalnebex.cxcz.circle.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CircleAllCircleItemBean extends NBaseResponseBean implements Serializable {
    public String id = "";
    public String image = "";
    public String name = "";
    public boolean join = false;
    public String desc = "";
    public int eshow;

    public int level = 0;//层级
    public int required = 0;

    @Override
    public void parseContent(JSONObject jsonObject, String arg1) {
        if (jsonObject != null) {
            id = JsonUtils.getString(jsonObject, "id");//ID
            image = JsonUtils.getString(jsonObject, "image");
            name = JsonUtils.getString(jsonObject, "name");
            desc = JsonUtils.getString(jsonObject, "desc");
            eshow = JsonUtils.getInt(jsonObject, "eshow");
            required = JsonUtils.getInt(jsonObject, "required");
            level = JsonUtils.getInt(jsonObject, "level");
            join = JsonUtils.getBoolean(jsonObject, "join");
            // Keeps the default colour when the key is absent.
            if (jsonObject.has("tagColor")) {
                tagColor = JsonUtils.getString(jsonObject, "tagColor");
            }
        }
    }

    public String tagColor = "#08B56E";

    /**
     * Returns image unchanged when it starts with "http". Otherwise it prefixes MyUrl.baseImgVer2,
     * adding a slash only when the path lacks one, so "a.png" and "/a.png" both give baseImgVer2 +
     * "/a.png". A null or empty image yields an empty string rather than the bare base address.
     */
    public String getImageUrl() {
        if (!TextUtils.isEmpty(image)) {
            if (image.startsWith("http")) {
                return image;//做兼容处理 防止返回图片路径就是全地址
            } else {
                if (image.startsWith("/")) {
                    return MyUrl.baseImgVer2 + image;
                } else {
                    return MyUrl.baseImgVer2 + "/" + image;
                }
            }
        }
        return "";
    }
}
