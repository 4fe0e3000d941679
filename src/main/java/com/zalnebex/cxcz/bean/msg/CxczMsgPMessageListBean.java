/*
 * Groups one message-list entry: a suggestion record, the summary of replies to it, and a read
 * flag. The getters and setters only pass the public fields through.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;

public class CxczMsgPMessageListBean implements Serializable {

    public boolean readed;
    public CxczPMessageSgsSuggestionBean sgsSuggestion;
    public CxczPMessageReplyVoBean replyVo;


    public CxczPMessageSgsSuggestionBean getSgsSuggestion() {
        return sgsSuggestion;
    }

    public void setSgsSuggestion(CxczPMessageSgsSuggestionBean sgsSuggestion) {
        this.sgsSuggestion = sgsSuggestion;
    }

    public CxczPMessageReplyVoBean getReplyVo() {
        return replyVo;
    }

    public void setReplyVo(CxczPMessageReplyVoBean replyVo) {
        this.replyVo = replyVo;
    }


}
