/*
 * Base class for server response beans. parseResultJson reads the shared envelope fields (code,
 * success, message, timestamp) from a JSON string. Only when code is 200 does it hand the result
 * member to the subclass's parseContent, both as a JSONObject and as its raw string. A 401 code
 * calls HttpUtils.getAccessToken before the other fields are read. Any parse exception is caught
 * and printed, and fields set before the failure keep their new values.
 */
package com.zalnebex.cxcz.bean.response;

import android.text.TextUtils;

import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class NBaseResponseBean implements Serializable {

    private static final long serialVersionUID = -1042914480597080858L;

    public static final int RESULT_CODE_OK = 200;


    public void parseResultJson(String result) {
        // Empty or null input returns at once, so every field keeps its default, such as code -1
        // and success false.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject(result);
            code = JsonUtils.getInt(jo, "code", -1);
            if (code == 401) {//重新获取token
                HttpUtils.getAccessToken();
            }
            success = JsonUtils.getBoolean(jo,"success");
            message = JsonUtils.getString(jo, "message");
            timestamp = JsonUtils.getLong(jo, "timestamp");
            if (code == RESULT_CODE_OK) {
                JSONObject joResult = JsonUtils.getJSONObject(jo, "result");
                // The result member is read twice, once as an object and once as a string, so each
                // subclass can pick the form that fits: object fields or a JSON array.
                joArrayOrStr = JsonUtils.getString(jo, "result");
                parseContent(joResult, joArrayOrStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void parseContent(JSONObject joResult , String joArrayOrStr);

    /**
     * Parses the stored result string again into a JSONObject through JsonUtils.
     */
    public JSONObject getJsonObjJO() {
            return JsonUtils.getJSONObject(joArrayOrStr);

    }

    public boolean success = false;
    public int code = -1;
    public String message = "";
    public long timestamp = 0;
    public String joArrayOrStr = "";
}
