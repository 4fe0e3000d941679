/*
 * Response type whose result holds reply-list items. Its parseContent override is empty, so it
 * reads nothing into result.
 */
package com.zalnebex.cxcz.bean.msg;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class CxczMsgPMessageReplyListMainBean extends NBaseResponseBean implements Serializable {

    public List<CxczPMessageReplayListItemBean> result;

    @Override
    public void parseContent( JSONObject jsonObject, String keyName ) {

    }

}
