/*
 * Describes an item that can be exchanged for points: counts, cost in points, source, status,
 * image path and a nested ticket bean. Scalar fields are read through JsonUtils, while the
 * "couponExpVo" sub-object is converted with Gson into a new ReturnMyTicketListBean. getImgUrl
 * turns a stored relative image path into a full address for display.
 */
package com.zalnebex.cxcz.bean.mine;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.ticket.bean.returnbean.ReturnMyTicketListBean;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczScoresConvert extends NBaseResponseBean implements Serializable {

    public CxczScoresConvert() {
        this.id = "";
        this.imgUrl = "";
        this.name = "";
        this.num = 0;
        this.receiveNum = 0;
        this.scores = 0;
        this.sourceId = "";
        this.sourceType = 0;
        this.status = 0;
        this.couponExpVo = new ReturnMyTicketListBean();
    }
    public ReturnMyTicketListBean couponExpVo;
    public String id;
    public String imgUrl;
    public String name;
    public int num;
    public int receiveNum;
    public int scores;
    public String sourceId;
    public int sourceType;
    public int status;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject == null) {
            return;
        }
        this.num = JsonUtils.getInt(jsonObject, "num");
        this.receiveNum = JsonUtils.getInt(jsonObject, "receiveNum");
        this.scores = JsonUtils.getInt(jsonObject, "scores");
        this.sourceType = JsonUtils.getInt(jsonObject, "sourceType");
        this.status = JsonUtils.getInt(jsonObject, "status");
        this.id = JsonUtils.getString(jsonObject, "id");
        this.imgUrl = JsonUtils.getString(jsonObject, "imgUrl");
        this.name = JsonUtils.getString(jsonObject, "name");
        this.sourceId = JsonUtils.getString(jsonObject, "sourceId");
        JSONObject couponExpObject = JsonUtils.getJSONObject(jsonObject, "couponExpVo");
        // If the key is absent, the current couponExpVo is kept. If it is present, the Gson result
        // replaces the old instance rather than merging into it. A null result is replaced with an
        // empty bean, so the field stays non-null.
        if (couponExpObject != null) {
            this.couponExpVo = GsonUtils.fromJson(couponExpObject.toString(), ReturnMyTicketListBean.class);
            if (this.couponExpVo == null) {
                this.couponExpVo = new ReturnMyTicketListBean();
            }
        }
    }

    public String getImgUrl() {
        // Relative paths get the MyUrl.baseImgVer2 prefix, so "a/b.png" becomes that prefix
        // followed by "a/b.png". Anything starting with "http" is returned unchanged.
        // TextUtils.isEmpty treats null as empty, so a null or empty imgUrl yields "".
        if (!TextUtils.isEmpty(this.imgUrl) && !this.imgUrl.startsWith("http")) {
            return MyUrl.baseImgVer2 + this.imgUrl;
        }
        return !TextUtils.isEmpty(this.imgUrl) ? this.imgUrl : "";
    }
}
