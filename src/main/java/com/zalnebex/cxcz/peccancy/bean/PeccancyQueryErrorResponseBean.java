/*
 * Parses the error part of the response: a message, an error_code and an "errors" array. Each
 * array entry is handed to a new PeccancyQueryErrorsBean and collected in order.
 */
package com.zalnebex.cxcz.peccancy.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeccancyQueryErrorResponseBean extends NBaseResponseBean implements Serializable {
    private static final long serialVersionUID = -304784827252742607L;

    public ArrayList<PeccancyQueryErrorsBean> errors = new ArrayList<>();
    public String error_code = "";
    public String message = "";

    @Override
    public void parseContent(JSONObject obj, String legacy) {
        if (obj == null) return;
        message = JsonUtils.getString(obj, "message");
        error_code = JsonUtils.getString(obj, "error_code");
        JSONArray array = JsonUtils.getJSONArray(obj, "errors");
        // A missing or empty array returns before the clear, so earlier entries stay; a non-empty
        // array replaces them all.
        if (array == null || array.length() == 0) return;
        errors.clear();
        for (int i = 0; i < array.length(); i++) {
            PeccancyQueryErrorsBean  bean = new PeccancyQueryErrorsBean();
            // getJsonArray fetches element i as the JSONObject that each error bean reads.
            bean.parseContent(JsonUtils.getJsonArray(array, i), null);
            errors.add(bean);
        }
    }
}
