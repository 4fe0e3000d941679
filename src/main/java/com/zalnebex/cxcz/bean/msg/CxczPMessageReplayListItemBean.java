/*
 * One reply entry in a reply list. Its public fields start as null rather than as empty strings or
 * zero defaults. Only the member avatar path is resolved into a URL here.
 */
package com.zalnebex.cxcz.bean.msg;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

public class CxczPMessageReplayListItemBean implements Serializable {

    public String content;
    public String createTime;
    public int eshow;
    public String exOrderId;
    public int exServiceTyper;
    public String exShopId;
    public String id;
    public String imgUrl;
    public int isPraise;
    public String memberId;
    public String memberImg;
    public String memberName;
    public int praiseNum;
    public int preAudit;
    public String sourceContent;
    public String sourceCreatTime;
    public int sourceDel;
    public String sourceId;
    public String sourceImg;
    public String sourceThumbnail;
    public int sourceUploadType;
    public int status;
    public String thumbVideo;
    public int type;
    public String updateBy;
    public String updateTime;
    public int uploadType;
    public String videoUrl;


    /**
     * An empty or null value gives "", a value starting with "http" comes back as is, and any
     * other value gets MyUrl.baseImgVer2 in front. Example: "m/7.jpg" gives MyUrl.baseImgVer2 +
     * "m/7.jpg".
     */
    public String getMemberImg() {
        if (TextUtils.isEmpty(memberImg)) {
            return "";
        } else if (memberImg.startsWith("http")) {
            return memberImg;
        } else {
            return MyUrl.baseImgVer2 + memberImg;
        }
    }


}
