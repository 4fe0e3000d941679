/*
 * Holds the title, content and type text of a notice message.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;

public class CxczMsgSpeedInfoBean implements Serializable {

    public String content = "";
    public String gaosuType = "";
    public String title  = "";


}
