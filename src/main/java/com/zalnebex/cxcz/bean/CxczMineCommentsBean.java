/*
 * Holds one personal-center comment record with details of the item it refers to. The three image
 * getters return an empty string for null or empty input and otherwise prefix MyUrl.baseImgVer2 to
 * any value that does not start with "http".
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

import java.io.Serializable;

/**
 * 个人中心评论
 */
public class CxczMineCommentsBean  implements Serializable{
    public String createTime = "";
    public String content = "";
    public String exOrderId = "";//订单id
    public String exShopId = "";//商家id
    public int exServiceTyper = 0;//服务点类型:1:服务区,2:收费站
    public String id = "";//id
    public String imgUrl = "";
    public String memberId = "";
    public String memberImg = "";
    public String memberName = "";
    public String sourceContent = "";
    public String sourceCreatTime = "";//源创建时间
    public int sourceDel = 0;//0:正常，1：删除
    public String sourceId = "";//源ID
    public String sourceImg = "";//源图片
    public String sourceThumbnail = "";//缩略图地址
    public int sourceUploadType = 0;//源上传类型 0:文字，1：图片，2：音频，3：视频

    public String thumbVideo = "";//视频缩略图地址
    public int type = 0;//1:服务区,2:天气档案,3:地图消息,4:民间故事
    public int uploadType = 0;//源上传类型 0:文字，1：图片，2：音频，3：视频
    public String videoUrl = "";//视频map

    public String getMemberImg() {
        if (TextUtils.isEmpty(memberImg)) {
            return "";

        } else if (!memberImg.startsWith("http")) {
            return MyUrl.baseImgVer2 + memberImg;
        }
        return memberImg;
    }

    public String getSourceImg() {
        if (TextUtils.isEmpty(sourceImg)) {
            return "";

        } else {
            // Only the first entry of a comma-separated list is kept, and the field itself is
            // overwritten, so later reads see the trimmed value. For example, "a.jpg,b.jpg"
            // becomes "a.jpg" and is returned as MyUrl.baseImgVer2 + "a.jpg".
            if (sourceImg.contains(",")) {
                sourceImg = sourceImg.split(",")[0];
            }
            if (!sourceImg.startsWith("http")) {
                return MyUrl.baseImgVer2 + sourceImg;
            }
        }
        return sourceImg;
    }

    public String getSourceThumbnail() {
        if (TextUtils.isEmpty(sourceThumbnail)) {
            return "";

        } else if (!sourceThumbnail.startsWith("http")) {
            return MyUrl.baseImgVer2 + sourceThumbnail;
        }
        return sourceThumbnail;
    }
}
