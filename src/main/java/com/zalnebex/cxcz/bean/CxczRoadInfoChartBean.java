/*
 * Turns a list of road weather forecasts into chart points, each holding a road-surface status and
 * an HH:mm time label, and keeps one entry in three. return2RoadInfoBeans drives the conversion:
 * it parses each forecastDate with date2TimeStamp and formats the result with timeStamp2Date. The
 * two static helpers share no state and make a new SimpleDateFormat on each call.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CxczRoadInfoChartBean implements Serializable {

    /**
     * 路面
     */
    private String road;
    /**
     * 时间
     */
    private String time;


    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 传入 WeatherBean 发中一部分自己需要的数据
     *
     * @param weatherBeans
     * @return
     */
    public static List<CxczRoadInfoChartBean> return2RoadInfoBeans(List<WeatherRoadInfoBean> weatherBeans) {
        List<CxczRoadInfoChartBean> roadInfoBeans = new ArrayList<>();
        // weatherBeans must not be null. Indices 0, 3, 6 and so on are kept, so a list of 7
        // forecasts yields 3 points, taken from entries 0, 3 and 6.
        for (int i = 0; i < weatherBeans.size(); i++) {
            //每三个取一个
            if (i % 3 == 0) {
                WeatherRoadInfoBean bean = weatherBeans.get(i);
                CxczRoadInfoChartBean chartBean = new CxczRoadInfoChartBean();
                // A forecastDate in yyyy-MM-dd HH:mm:ss form is cut down to its hour and minute.
                // An unparsable date gives 0, which formats as the epoch's time of day in the
                // device time zone.
                chartBean.setTime(timeStamp2Date(date2TimeStamp(bean.getForecastDate(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
                chartBean.setRoad(bean.getGroundStatus());
                roadInfoBeans.add(chartBean);
            }

        }
        return roadInfoBeans;
    }

    /**
     * The value goes to Date(long), so it counts milliseconds since the epoch, the same unit
     * date2TimeStamp returns.
     */
    public static String timeStamp2Date(long seconds, String format) {

        // A null or empty pattern falls back to the full yyyy-MM-dd HH:mm:ss pattern.
        if (format == null || format.isEmpty()) {

            format = "yyyy-MM-dd HH:mm:ss";

        }

        return new SimpleDateFormat(format).format(new Date(seconds));

    }

    public static long date2TimeStamp(String date_str, String format) {

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(format);

            return sdf.parse(date_str).getTime();

        } catch (Exception e) {

            e.printStackTrace();

        }

        return 0;

    }

}
