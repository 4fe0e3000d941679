/*
 * Date and time helpers built on SimpleDateFormat and Calendar in the default locale and time
 * zone. They parse and format between strings, Dates and milliseconds, test ranges, render
 * durations, find week and month boundaries and build relative labels. Several helpers catch
 * exceptions and return a fallback such as "", false or the current time instead of throwing.
 * getTimeOffNow chains isThisTime and isYestodayTime, and isShowNationalDayContent feeds
 * convertMillsToDate into isEffectiveDate.
 */
package com.zalnebex.cxcz.nutils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * A src that fails to parse yields the current time reformatted, since converToDate then
     * returns its initial new Date(). A bad disPatter gives "".
     */
    public static String dataFormatTrans(String src, String srcPater, String disPatter) {
        String ss = "";
        try {
            Date date = converToDate(src, srcPater);
            ss = converToString(date, disPatter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * 把Date格式的时间转为 String类型格式 如2015-03-02
     */
    public static String converToString(Date date, String pattern) {
        // A new formatter is built per call, so none is shared between callers. A bad pattern
        // throws IllegalArgumentException to the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 把String类型的时间转为 Date类型格式 如 2015-03
     */
    public static Date converToDate(String date, String pattern) {
        // Starts as the current time, which is what the caller gets back when parsing fails.
        Date dd = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            dd = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dd;
    }

    public static String convertMillsToDate(long mills, String pattern) {

        SimpleDateFormat sdf;
        // Stays "" when the pattern is rejected, since the exception is caught.
        String date = "";
        try {
            Date d = new Date(mills);
            sdf = new SimpleDateFormat(pattern);
            date = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }
    /**
     *
     * 判断时间是否在时间段内
     *
     * @param nowTime
     *            当前时间
     * @param beginTime
     *            开始时间
     * @param endTime
     *            结束时间
     */
    public static boolean isEffectiveDate(String nowTime, String beginTime,
                                          String endTime, String formatterTime) {
        DateFormat df = new SimpleDateFormat(formatterTime);
        Date now = null;
        Date begin = null;
        Date end = null;
        // A string that fails to parse leaves its Date null, which the check below turns into
        // false. A bad formatterTime pattern is not caught here.
        try {
            now = df.parse(nowTime);
            begin = df.parse(beginTime);
            end = df.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        if (now == null || begin == null || end == null) {
            return false;
        }
        // Equality with either end counts as inside, so the range is inclusive. Otherwise now must
        // be strictly after begin and strictly before end. Example: with begin 10:00 and end
        // 12:00, a now of 12:00 returns true here.
        if (now.getTime() == begin.getTime() || now.getTime() == end.getTime()) {
            return true;
        }
        date.setTime(now);

        Calendar dateBegin = Calendar.getInstance();
        dateBegin.setTime(begin);

        Calendar dateEnd = Calendar.getInstance();
        dateEnd.setTime(end);
        return date.after(dateBegin) && date.before(dateEnd);
    }

    public static String getTime(int time) {
        // time is in seconds. Example: 3725 gives second 5, minute 2 and hour 1, so "1:02:05"; 125
        // gives "02:05" because a zero hour is dropped. Minutes and seconds are padded to two
        // digits, hours are not.
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = time / 3600;
        String szSeconds;
        String szMinutes;
        String szHours;
        if (second > 9) {
            szSeconds = second + "";
        } else {
            szSeconds = "0" + second;
        }

        if (minute > 9) {
            szMinutes = minute + "";
        } else {
            szMinutes = "0" + minute;
        }
        if (hour > 0) {
            szHours = hour + "";
        } else {
            szHours = "";
        }

        if (TextUtils.isEmpty(szHours)) {
            return (szMinutes + ":" + szSeconds);
        } else {
            return (szHours + ":" + szMinutes + ":" + szSeconds);
        }
    }

    public static Date getDayOfThisWeek(int type) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7. Subtracting 1 and mapping 0 to 7 renumbers it
        // Monday=1 to Sunday=7.
        int c = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        if (c == 0)
            c = 7;

        // Steps back c days to the day before this week's Monday, then forward type days, keeping
        // the current time of day. Example: on a Wednesday c is 3, so type 1 adds -2 days and
        // lands on Monday, while 7 gives Sunday.
        calendar.add(Calendar.DATE, -c + type);
        return calendar.getTime();
    }

    /**
     *
     * 获取今天是星期几。
     *
     * @return 1=星期一，6=星期六，7=星期日
     */
    public static int getCurrentDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        int c = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (c == 0)
            return 7;
        else
            return c;
    }

    /**
     * 是否显示国庆活动内容
     */
    public static boolean isShowNationalDayContent() {
        // The current time is round-tripped through this pattern, so its milliseconds drop before
        // isEffectiveDate compares it. Both ends of the window count as inside.
        String now = TimeUtils.convertMillsToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        String ss = "yyyy-MM-dd HH:mm:ss";
        String start = "2019-09-27 00:00:00";
        String end = "2019-10-08 00:00:00";
        return TimeUtils.isEffectiveDate(now, start, end, ss);
    }

    public static String getTimeOffNow(long time){
        long t2 = System.currentTimeMillis();
        long ss = t2 - time;
        // Checked first. Anything up to one hour old reads as "刚刚", and so does any future time,
        // since the difference is then negative.
        if( (ss <= 1000*3600)){
            return "刚刚";
        }
        else if ( TimeUtils.isThisTime(time, "yyyy-MM-dd")){
            return "今日";
        }else if ( TimeUtils.isYestodayTime(time, "yyyy-MM-dd")){
            return "昨日";
        }
        else if ( TimeUtils.isThisTime(time, "yyyy")){
            return converToString(new Date(time), "MM-dd");
        }else {
            return converToString(new Date(time), "yyyy-MM-dd");
        }

    }

    public static boolean isThisTime(long time, String pattern){

        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The pattern sets the granularity: "yyyy-MM-dd" means same day and "yyyy" means same
        // year. The formatted texts are compared, not the instants.
        String param = sdf.format(date);// 参数时间
        String now = sdf.format(new Date());// 当前时间
        if (!TextUtils.isEmpty(param)){
            return param.equals(now);
        }
        return false;
    }

    public static boolean isTomorrowTime(String time, String pattern){

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        // A time that fails to parse comes back as now, giving a difference of 0 and so false.
        Date date=converToDate(time, pattern);
        cal.setTime(date);

        // Only a date in the same calendar year as now can match, and its day-of-year must be
        // exactly one more.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))){
            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 1){
                return true;
            }
        }
        return false;
    }

    public static boolean isYestodayTime(long time, String pattern){

        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);// 参数时间

        // Yesterday at the current time of day is formatted with the same pattern, so the
        // comparison works at the pattern's granularity.
        date = new Date(getYestoday());
        String yes = sdf.format(date);// 昨日
        if (!TextUtils.isEmpty(param)){
            return param.equals(yes);
        }
        return false;
    }

    /**
     * 获取昨日
     */
    public static long getYestoday(){
        Calendar cal1 = Calendar.getInstance();//获取当前日期
        cal1.add(Calendar.DATE,-1);
        return cal1.getTime().getTime();
    }

    public static String getLastMonthFirstDay(String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        // 获取前月的第一天
        Calendar cal_1 = Calendar.getInstance();// 获取当前日期
        cal_1.add(Calendar.MONTH, -1);
        cal_1.set(Calendar.DAY_OF_MONTH, 1);// 设置为1号
        return format.format(cal_1.getTime());

    }

    public static String getLastMonthFinalDay(String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        // 获取前月的最后一天
        Calendar cale = Calendar.getInstance();
        // The month must move back before getActualMaximum is read, so the maximum belongs to the
        // previous month. Moving a 31st into a 30-day month clamps it to the 30th before the last
        // day is set.
        cale.add(Calendar.MONTH, -1);// 设置为上一个月
        cale.set(Calendar.DAY_OF_MONTH, cale.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format.format(cale.getTime());
    }

    public static String getLastMonth(){
        // Returns the previous month as two digits; in January this gives "12".
        SimpleDateFormat format = new SimpleDateFormat( "MM");

        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        cal.add(Calendar.MONTH, -1);

        return format.format(cal.getTime());
    }
    //今天最大时间
    public static long getTodayMaxMill(){
        // Sets the current local date's time to 23:59:59.999 in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }

    public static  String getFisrtDayOfMonth(Date date, String dateFormat) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        // Only the day changes; the time of day from date is kept.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        return df.format(ca.getTime());
    }

    public static  String getLastDayOfMonth(Date date, String dateFormat) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        SimpleDateFormat format = new SimpleDateFormat(dateFormat);
        return format.format(ca.getTime());
    }
}
