/*
 * Response type for sending a message. It adds no fields, and its parseContent reads nothing.
 */
package com.zalnebex.cxcz.bean.msg;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczMsgPMessageSendBean extends NBaseResponseBean implements Serializable {

    @Override
    public void parseContent( JSONObject jsonObject, String keyName ) {

    }

}
