/*
 * Holds one record from the records array: four strings and two ints, fine and marks, each read
 * from the key of the same name. A null object leaves the defaults, "" and 0.
 */
package com.zalnebex.cxcz.peccancy.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PeccancyRecordsBean extends NBaseResponseBean implements Serializable {

    private static final long serialVersionUID = 7595734214982515652L;
    public String address = "";//	违法地址
    public String behavior = "";//	违法行为
    public String date = "";//	违法时间
    public int fine = 0;//	罚款
    public int marks = 0;//	罚分
    public String status = "";//	处理状态

    @Override
    public void parseContent(JSONObject obj, String legacy) {
        if (obj == null) return;
        address = JsonUtils.getString(obj, "address");
        behavior = JsonUtils.getString(obj, "behavior");
        date = JsonUtils.getString(obj, "date");
        // fine and marks are read as ints, so they hold whole numbers only.
        fine = JsonUtils.getInt(obj, "fine");
        marks = JsonUtils.getInt(obj, "marks");
        status = JsonUtils.getString(obj, "status");
    }
}
