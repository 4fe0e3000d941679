/*
 * Describes one open-screen media entry: a display window as long timestamps, a type, a level and
 * a list of image entries. getSgsOpenscreenInfos creates an empty list on first access when none
 * was set, so callers can iterate the result without a null check.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开屏bean
 */

public class CxczOpenScreenMediaBean implements Serializable {

    /**
     * endTime : 1503992398000
     * id : 4e099f4c-7317-11e7-b9d1-507b9d3db9c4
     * remark : 描述
     * sign : 签名
     * sgsOpenscreenInfos : [{"height":200,"imgUrl":"http://203.0.113.1:8081/2.png","width":340},{"height":190,"imgUrl":"http://203.0.113.1:8081/1.png","width":340}]
     * startTime : 1503906004000
     * type : 0
     * level : 优先级，1-5，越高优先级越大 默认是 0 当为 0时忽略此字段
     */

    public long endTime = 0;
    public String id = "";
    public String remark = "";
    public String sign = "";
    public long startTime = 0;
    public int type = 0;
    public ArrayList<CxczOpenScreenMediaInfo> sgsOpenscreenInfos;
    public int level = 0;

    public ArrayList<CxczOpenScreenMediaInfo> getSgsOpenscreenInfos() {
        if (sgsOpenscreenInfos == null) {
            sgsOpenscreenInfos = new ArrayList<CxczOpenScreenMediaInfo>();
        }
        return sgsOpenscreenInfos;
    }
}
