/*
 * Describes one media item to upload: its width, height and type, plus an image URL, a video URL,
 * a video poster URL and a resId value.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 上传实体类
 */
public class UpMediaBean implements Serializable{
	public int width = 0;
	public int height  = 0;
	public int type = 0;//1图片 2视频
	public int resId = 0;
	public static final int TYPE_PIC = 1;
	public static final int TYPE_VIDEO = 2;
	/**
	 * A third constant for type, alongside the values 1 and 2 named in the comment on type.
	 */
	public static final int TYPE_RESID = 10;
	public String picUrl = "";
	public String videoUrl = "";
	public String videoPoster = "";
}
