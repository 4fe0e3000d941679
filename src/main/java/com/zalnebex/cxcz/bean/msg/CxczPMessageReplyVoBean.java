/*
 * Holds the summary of replies to a message: the replier's name, time, image, text and the reply
 * count.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;

public class CxczPMessageReplyVoBean implements Serializable  {

    public String replyName = "";
    public String replyTime = "";
    public int replyCount = 0;
    public String replyImg = "";
    public String replyConten = "";

}
