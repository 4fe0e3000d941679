/*
 * Parses the outer query response: parseContent reads one JSON object, passes its "data" and
 * "error_response" objects to their own beans and copies "message" and "status" into plain fields.
 * The getters never return null, so callers can read the nested beans whether or not parsing ran.
 */
package com.zalnebex.cxcz.peccancy.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class PeccancyQueryBean extends NBaseResponseBean implements Serializable {
    private static final long serialVersionUID = -1130358875233208707L;
    public String message_query = "";//消息
    public int status = 0;//状态
    public PeccancyQueryDataBean data = null;
    public PeccancyQueryErrorResponseBean error_response = null;

    @Override
    public void parseContent(JSONObject obj, String legacy) {
        if (obj == null) return;
        // Both child beans are created before their JSON is looked up, so after any non-null parse
        // both fields are non-null even when a key is absent; the child then keeps its defaults.
        data = new PeccancyQueryDataBean();
        data.parseContent(JsonUtils.getJSONObject(obj, "data"), null);

        error_response = new PeccancyQueryErrorResponseBean();
        error_response.parseContent(JsonUtils.getJSONObject(obj, "error_response"), null);
        // The "message" key is stored in message_query, not in a field named message.
        this.message_query = JsonUtils.getString(obj, "message");
        this.status = JsonUtils.getInt(obj, "status");

    }

    //提供外部访问
    public PeccancyQueryDataBean getData() {
        // Before parsing, or after a parse with a null object, this returns a new empty bean each
        // call without storing it, so changes made to it are lost.
        if (data == null) {
            return new PeccancyQueryDataBean();
        }
        return data;
    }

    public PeccancyQueryErrorResponseBean getError_response() {
        if (error_response == null) {
            return new PeccancyQueryErrorResponseBean();
        }
        return error_response;
    }
}
