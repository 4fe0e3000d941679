/*
 * Read-only holder for one comment entry: avatar, name, a long time value, text, a media type and
 * media fields, all filled by deserialisation.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

/**
 * 活动详情评论：头像、昵称、时间、内容，type 1 图片（pic 逗号分隔），2 视频（videoPic 封面）
 */
public class CxczTestBean implements Serializable {

    private String heard;
    private String name;
    private long time;
    private String content;
    /**
     * A string, so checks against the listed kinds compare text such as "1", not numbers.
     */
    private String type;
    private String pic;
    private String videoPic;

    public String getHeard() {
        return heard;
    }

    public String getName() {
        return name;
    }

    public long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getPic() {
        return pic;
    }

    public String getVideoPic() {
        return videoPic;
    }
}
