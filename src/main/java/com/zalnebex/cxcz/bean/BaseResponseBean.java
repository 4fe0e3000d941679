/*
 * Base for response beans that unpack a JSON envelope of msg, resultCode and a nested data object,
 * then hand that object to the subclass through parseContent.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseResponseBean implements Serializable {
    public static final int REQUEST_CODE_OK = 0;
    public int resultCode = -1;
    public String msg = "";
    public JSONObject jo = null;



    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * An empty input returns before touching any field. If "data" is not a JSON object string, the
     * constructor throws and the catch swallows it: msg and resultCode are already set, this.jo
     * keeps its old value and parseContent is never called.
     */
    public void parseData(String s) {
        if(TextUtils.isEmpty(s)) {
            return;
        }
        String dataString = "";
        try {
            JSONObject jo = new JSONObject(s);
            msg = JsonUtils.getString(jo, "msg");
            resultCode = JsonUtils.getInt(jo, "resultCode", -1);
            dataString = JsonUtils.getString(jo, "data");
            this.jo = new JSONObject(dataString);
            parseContent(this.jo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void parseContent(JSONObject jo);
}
