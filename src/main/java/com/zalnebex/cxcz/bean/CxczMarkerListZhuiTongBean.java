/*
 * Describes one map marker with coordinates, a numeric type, an id, description and end time, plus
 * a list position and title set by callers. getName maps types 1 to 3 to a label and anything else
 * to a fallback. getEndTimeDes turns an end timestamp into a remaining-time phrase, and equals
 * compares coordinates and id.
 */
package com.zalnebex.cxcz.bean;

import com.zalnebex.cxcz.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * 地图上的marker的bean
 */
public class CxczMarkerListZhuiTongBean implements Serializable {
    /**
     * lat : 25
     * lng : 25
     * type : 1
     * id : 52954e33-987a-11e7-9a75-507b9d3db9c4
     * description : 路线等发
     * endTime : 1505637221741
     */
    private double lat = 0;
    private double lng = 0;
    private int type = 0;
    private String id = "";
    private String description = "";
    private String endTime = "";
    private int position = 0;
    private boolean positionOk = false;
    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * The millisecond argument shadows the endTime field, and the stored string is not read. The
     * method takes the difference between now and the end time one calendar field at a time,
     * borrowing from the larger unit when a smaller one goes negative.
     */
    public String getEndTimeDes(long endTime) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(new Date(System.currentTimeMillis()));
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date(endTime));
        int day = endDate.get(Calendar.DAY_OF_MONTH) - startDate.get(Calendar.DAY_OF_MONTH);
        int month = endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);
        int year = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);
        int hou = endDate.get(Calendar.HOUR_OF_DAY) - startDate.get(Calendar.HOUR_OF_DAY);
        // Example: now is 30 Jan and the end is 2 Mar. The day difference is -28 and the month
        // difference is 2, so month becomes 1, endDate steps back to 2 Feb, and day gains
        // February's length (28 in a common year) to reach 0.
        if (day < 0) {
            month -= 1;
            endDate.add(Calendar.MONTH, -1);//得到前一个月
            day = day + endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // A negative month difference wraps into 0 to 11 and takes one year. If the year then
        // drops below zero, the end lies in the past and the shortest phrase is returned.
        if (month < 0) {
            month = (month + 12) % 12;
            year--;
        }
        if (year < 0) {
            return "剩余半小时";
        }
        // Each pass steps endDate back one more month and adds that month's length to day. In the
        // example above, endDate moves to 2 Jan and day becomes 31.
        for (int i = 0; i < month; i++) {
            endDate.add(Calendar.MONTH, -1);
            //累加前面几个月的天数
            day += endDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // Only the largest nonzero unit is reported, checked in the order year, month, day, hour;
        // in the example this gives "1 month". Hours are never borrowed against, so a zero or
        // negative hour difference ends in the half-hour phrase.
        if (year > 0) {
            return "剩余" + year + "年";
        } else if (month > 0) {
            return "剩余" + month + "个月";
        } else if (day > 0) {
            return "剩余" + day + "天";
        } else if (hou > 0) {
            return "剩余" + hou + "小时";
        } else {
            return "剩余半小时";
        }
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isPositionOk() {
        return positionOk;
    }

    public void setPositionOk(boolean positionOk) {
        this.positionOk = positionOk;
    }

    /**
     * 获取名称
     */
    public String getName() {
        String name = "其他";
        // Types 1, 2 and 3 get their own label; every other value, including the default 0, keeps
        // the fallback.
        switch (this.type) {
            case 1:
                name = "养护";
                break;
            case 2:
                name = "事故";
                break;
            case 3:
                name = "分流";
                break;
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CxczMarkerListZhuiTongBean))
            return false;

        CxczMarkerListZhuiTongBean other = (CxczMarkerListZhuiTongBean) obj;

        // Coordinates are compared by bit pattern, as Double.equals does, so NaN equals NaN while
        // 0.0 and -0.0 differ.
        if (Double.doubleToLongBits(this.lat) != Double
                .doubleToLongBits(other.lat))
            return false;
        if (Double.doubleToLongBits(this.lng) != Double
                .doubleToLongBits(other.lng))
            return false;
        return this.id.equals(other.id);
    }

    /**
     * Returns the same default drawable whatever isSelect is.
     */
    public int getResId(boolean isSelect) {
        return R.mipmap.ic_default_empty;
    }
}
