/*
 * Concrete bean whose empty parseContent leaves only the envelope fields and jo filled.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseResponseBeanImp extends BaseResponseBean implements Serializable {
    @Override
    public void parseContent(JSONObject jo) {

    }
}
