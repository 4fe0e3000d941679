/*
 * Holds one suggestion record: ids, creator, phone number, text, type codes, delete flag and
 * timestamps, all with non-null defaults.
 */
package com.zalnebex.cxcz.bean.msg;

import java.io.Serializable;

public class CxczPMessageSgsSuggestionBean implements Serializable {

    public String id = "";
    public String createBy = "";
    public int delFlag = 0;
    public int suggestionType = 0;
    public String createTime = "";
    public String updateTime = "";
    public String tel = "";
    public String suggestion = "";
    public int type = 0;

}
