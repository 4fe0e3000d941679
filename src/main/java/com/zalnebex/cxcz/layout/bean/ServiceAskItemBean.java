/*
 * Reads one question entry (id, question text and number of answers) from a JSON object. A null
 * object leaves the defaults of "" and 0.
 */
package com.zalnebex.cxcz.layout.bean;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ServiceAskItemBean extends NBaseResponseBean implements Serializable {

    public String id = "";
    public String questionStr = "";
    public int answerNum = 0;

    /**
     * Only content_object is read; the data string is not consulted.
     */
    @Override
    public void parseContent(JSONObject content_object, String data) {
        if (content_object == null) return;
        id = JsonUtils.getString(content_object, "id");
        questionStr = JsonUtils.getString(content_object, "questionStr");
        answerNum = JsonUtils.getInt(content_object, "answerNum");

    }
}
