/*
 * Concrete response bean whose parseContent does nothing, for calls where only the envelope fields
 * such as code and message matter.
 */
package com.zalnebex.cxcz.bean.response;

import java.io.Serializable;

import org.json.JSONObject;

public class NBaseResponseBeanImp extends NBaseResponseBean implements Serializable {

    @Override
    public void parseContent(JSONObject joResult ,String joArrayOrStr) {
    }


}
