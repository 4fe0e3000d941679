/*
 * Holds one comment with its author, media and praise counts. The three getters make a relative
 * path absolute by prefixing MyUrl.baseImgVer2, write it back into the field, and map null or
 * empty to "".
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.http.MyUrl;

public class CxczAllCommentsBean {
	public String createTime = "";
	public String content = "";
	public int eshow = 0;
	public int exOrderId = 0;// 订单ID
	public int exRead = 0;
	public int exServiceTyper = 0;
	public String id = "";
	/**
	 * imgUrl has no such getter, so readers get it exactly as stored.
	 */
	public String imgUrl = "";// 评论图片
	public int isPraise = 0;
	public String memberId = "";
	public String memberImg = "";
	public String memberName = "";
	public int praiseNum = 0;// 赞数量
	public String sourceId = "";
	public int status = 0;
	public String thumbVideo = "";// 缩略图
	public int type = 0;
	public int uploadType = 0;
	public String videoUrl = "";// 视频地址

	public String getVideoUrl() {
		videoUrl = TextUtils.isEmpty(videoUrl) ? "" : videoUrl
				.startsWith("http") ? videoUrl : MyUrl.baseImgVer2 + videoUrl;
		return videoUrl;
	}

	public String getThumbVideo() {
		thumbVideo = TextUtils.isEmpty(thumbVideo) ? "" : thumbVideo
				.startsWith("http") ? thumbVideo : MyUrl.baseImgVer2
				+ thumbVideo;
		return thumbVideo;
	}

	public String getMemberImg() {
		memberImg = TextUtils.isEmpty(memberImg) ? "" : memberImg
				.startsWith("http") ? memberImg : MyUrl.baseImgVer2 + memberImg;
		return memberImg;
	}
}
