/*
 * Holds one comment or evaluation record with author, praise, media and status fields, and turns
 * stored media and avatar paths into full URLs. Any path that does not start with http gets
 * MyUrl.baseImgVer2 prefixed.
 */
package com.zalnebex.cxcz.bean.comment;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

public class CxczCommentEvaluateBean implements Serializable {

    public String createTime = "";

    public String content = "";

    public String exOrderId = "";

    public int exRead = 0;

    public int exServiceTyper = 0;

    public String id = "";

    public String imgUrl = "";

    public int isPraise = 0;

    public String memberId = "";

    public String memberImg = ""; //用户头像

    public String memberName = "";

    public int praiseNum = 0;

    public int show = 0;

    public String sourceId = "";

    public int status = 0;

    public String thumbVideo = "";

    public int type = 0;
    public int uploadType = 0;

    public String videoUrl = "";

    public String getVideoUrl() {
        // A null or empty path is normalised to "" in the field itself, so an empty video path
        // yields the bare base prefix rather than an empty string.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = "";
        }
        if (videoUrl.startsWith("http")) {
            return videoUrl;
        } else {
            return MyUrl.baseImgVer2 + videoUrl;
        }
    }

    public String getVideoThumbUrl() {
        // Follows the same rule as getVideoUrl: an empty thumbnail path also returns just the base
        // prefix.
        if (TextUtils.isEmpty(thumbVideo)) {
            thumbVideo = "";
        }
        if (thumbVideo.startsWith("http")) {
            return thumbVideo;
        } else {
            return MyUrl.baseImgVer2 + thumbVideo;
        }
    }

    public String getMemberImg() {
        // Unlike the two video getters, an empty avatar path returns "" instead of the base
        // prefix.
        String url = "";
        if (!TextUtils.isEmpty(memberImg)) {
            // A value starting with https also matches http, so it passes through unchanged, while
            // a relative path such as a/b.jpg becomes baseImgVer2 + a/b.jpg.
            if (memberImg.startsWith("http")) {
                url = memberImg;
            } else {
                url = MyUrl.baseImgVer2 + memberImg;
            }
        }
        return url;
    }
}
