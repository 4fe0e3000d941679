/*
 * Holds one row of the message screen list as a plain serializable value, with equality and
 * hashing built over its display fields.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;
import java.util.Objects;

//消息界面列表
public class CxczMsgHomeItembean implements Serializable {
    public int type = 0;            //类型
    public String title = "";
    public String content = "";
    public String time = "";
    public int unreadNum = 0;           //未读数目
    public int resId = 0;       //图片
    public int position = 0;
    public CxczSgsBulletin data;        //公告数据

    /**
     * Compares type, unreadNum, resId, title, content and time only, so two rows that differ just
     * in position or data count as equal.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        CxczMsgHomeItembean that = ( CxczMsgHomeItembean ) o;
        return type == that.type && unreadNum == that.unreadNum && resId == that.resId && title.equals( that.title ) && content.equals( that.content ) && time.equals( that.time );
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, which keeps equal rows in the same hash
        // bucket.
        return Objects.hash( type, title, content, time, unreadNum, resId );
    }

    @Override
    public String toString() {
        // Prints every scalar field including position, but leaves out the bulletin in data.
        return "CxczMsgHomeItembean{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", time='" + time + '\'' +
                ", unreadNum=" + unreadNum +
                ", resId=" + resId +
                ", position=" + position +
                '}';
    }
}
