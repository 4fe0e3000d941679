/*
 * Reads the data part of the query: order_id and view_url at the top level, then a nested "n0304"
 * object with a code, a message and a "records" array. The nested object is kept as JSON text in
 * the n0304 field and read back from that text. Each array entry becomes one PeccancyRecordsBean.
 */
package com.zalnebex.cxcz.peccancy.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeccancyQueryDataBean extends NBaseResponseBean implements Serializable {
    private static final long serialVersionUID = -2665143436580921950L;
    public String order_id = "";//	订单号
    public String view_url = "";//	结果详情url

    /**
     * Starts empty and is replaced only when a non-empty records array is parsed.
     */
    public ArrayList<PeccancyRecordsBean> records = new ArrayList<>();
    public String n0304 = "";
    public int code = 1;
    public String message = "";



    @Override
    public void parseContent(JSONObject obj, String legacy) {
        if (obj == null) return;
        order_id = JsonUtils.getString(obj, "order_id");
        view_url = JsonUtils.getString(obj, "view_url");
        // The nested object is turned into a string here and parsed back below. If getJSONObject
        // returns null, the string is left empty.
        JSONObject nObj = JsonUtils.getJSONObject(obj, "n0304");
        n0304 = nObj == null ? "" : nObj.toString();
        // n0304 is never null at this point, so only the empty check matters; it stops parsing
        // when the nested object was absent, leaving code at 1 and records untouched.
        if (n0304 == null || TextUtils.isEmpty(n0304)) return;
        JSONObject jObj = JsonUtils.getJSONObject(n0304);
        if (jObj==null) return;
        JSONArray array = JsonUtils.getJSONArray(jObj, "records");
        // The third argument, 1, matches the field's starting value.
        code = JsonUtils.getInt(jObj, "code",1);
        message = JsonUtils.getString(jObj, "message");
        // Returning here, before the clear, keeps records from any earlier parse of this bean.
        if (array == null || array.length() == 0) return;
        records.clear();
        for (int i = 0; i < array.length(); i++) {
            PeccancyRecordsBean  bean = new PeccancyRecordsBean();
            bean.parseContent(JsonUtils.getJsonArray(array, i), null);
            records.add(bean);
        }
    }
}
