/*
 * Carries one interaction message record as public fields with non-null defaults, and turns stored
 * image and video paths into usable URLs. Each getter keeps the same rule: an empty value gives
 * "", a value starting with "http" comes back unchanged, and any other value gets
 * MyUrl.baseImgVer2 put in front.
 */
package com.zalnebex.cxcz.bean.msg;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

/**
 * 高速投诉,高速建议,高速评价
 */
public class CxczMsgInteractiveBean implements Serializable {

    public String createTime = "";
    public String content = "";
    public int exOrderId = 0;
    public int exServiceTyper = 0;
    public String id = "";
    public String imgUrl = "";
    public String memberId = "";
    public String memberImg = "";
    public String memberName = "";
    public String sourceContent = "";
    public String sourceTitle = "";
    public int sourceDel = 0;
    public String sourceCreatTime = "";
    public String sourceId  = "";
    public String sourceImg  = "";
    public String sourceThumbnail  = "";
    public int sourceUploadType = 0;
    public String thumbVideo = "";
    public int type = 0;
    public int uploadType = 0;
    public String videoUrl = "";


    /**
     * Example: "u/1.png" gives MyUrl.baseImgVer2 + "u/1.png".
     */
    public String getMemberImg(){
        if (TextUtils.isEmpty(memberImg)){
            return "";
        }else if (memberImg.startsWith("http")){
            return memberImg;
        }else {
            return MyUrl.baseImgVer2+memberImg;
        }

    }

    /**
     * When sourceImg holds a comma-separated list, the first entry is written back into the field
     * before the URL is resolved. So "a.jpg,b.jpg" becomes "a.jpg" in the field, and later reads
     * see only that entry.
     */
    public String getSourceImg(){
        //如果包含“,”则取第一张
        if (!TextUtils.isEmpty(sourceImg)
                && sourceImg.contains(",")){
            sourceImg = sourceImg.split(",")[0];
        }

        if (TextUtils.isEmpty(sourceImg)){
            return "";
        }else if (sourceImg.startsWith("http")){
            return sourceImg;
        }else {
            return MyUrl.baseImgVer2+sourceImg;
        }

    }

    /**
     * Resolves the video thumbnail path by the same rule as the image getters.
     */
    public String getThumbVideo(){
        if (TextUtils.isEmpty(thumbVideo)){
            return "";
        }else if (thumbVideo.startsWith("http")){
            return thumbVideo;
        }else {
            return MyUrl.baseImgVer2+thumbVideo;
        }

    }
}
