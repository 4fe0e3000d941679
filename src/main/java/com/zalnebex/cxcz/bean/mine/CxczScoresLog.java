/*
 * Holds one points log entry read from JSON (ids, remark, type, creation time string and point
 * amount) and helps group and order entries by time. Both getYearMonthDay and sort parse
 * createTime with the pattern "yyyy-MM-dd HH:mm:ss", so entries must use that format.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public class CxczScoresLog extends NBaseResponseBean implements Serializable {
    public String id = "";
    public String memberId = "";
    public String remark = "";
    public String scoresType = "";
    public String createTime = "";
    public int scores = 0;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.id = JsonUtils.getString(jsonObject, "id");
            this.memberId = JsonUtils.getString(jsonObject, "memberId");
            this.remark = JsonUtils.getString(jsonObject, "remark");
            this.scoresType = JsonUtils.getString(jsonObject, "scoresType");
            this.createTime = JsonUtils.getString(jsonObject, "createTime");
            this.scores = JsonUtils.getInt(jsonObject, "scores");
        }
    }

    // Returns the given Calendar field of createTime, or -1 if it can't be parsed.
    public int getYearMonthDay(int field) {
        Date createDate = TimeUtils.converToDate(this.createTime, "yyyy-MM-dd HH:mm:ss");
        if (createDate == null) {
            return -1;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(createDate);
        // Calendar.MONTH is zero-based, so January gives 0 and callers that want the calendar
        // month must add 1. YEAR and DAY_OF_MONTH need no adjustment.
        return instance.get(field);
    }

    /**
     * Sorts the list in place by createTime, oldest first. A null or empty list is left untouched.
     */
    public static void sort(ArrayList<CxczScoresLog> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        Collections.sort(arrayList, new Comparator<CxczScoresLog>() {
            @Override
            public int compare(CxczScoresLog log, CxczScoresLog otherLog) {
                // The difference is a long count of milliseconds. Reducing it to -1, 0 or 1 avoids
                // the overflow that casting it to int would cause for gaps longer than about 24
                // days.
                long timestamp = TimeUtils.converToDate(log.createTime, "yyyy-MM-dd HH:mm:ss").getTime() - TimeUtils.converToDate(otherLog.createTime, "yyyy-MM-dd HH:mm:ss").getTime();
                if (timestamp == 0) {
                    return 0;
                }
                return timestamp > 0 ? 1 : -1;
            }
        });
    }
}
