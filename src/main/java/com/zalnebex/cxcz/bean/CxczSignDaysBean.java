/*
 * Record of one sign-in points entry, with public fields plus getter and setter pairs. The
 * constructor sets the strings to empty and the numbers to 0, so the getters return no null before
 * a setter runs.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class CxczSignDaysBean implements Serializable {

    public int scores;
    public String createTime;
    public int scoresType;
    public String remark;
    public CxczSignDaysBean() {
        super();
        scores = 0;
        createTime = "";
        scoresType = 0;
        remark = "";
    }
    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getScoresType() {
        return scoresType;
    }

    public void setScoresType(int scoresType) {
        this.scoresType = scoresType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
