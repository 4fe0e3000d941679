/*
 * Turns a list of road weather forecasts into chart points of rounded road temperature and an
 * HH:mm time label, keeping one entry in three. return2RoadTempBeans drives the conversion: it
 * parses each forecastDate with date2TimeStamp and formats the result with timeStamp2Date. The
 * helpers repeat those in CxczRoadInfoChartBean, share no state and make a new SimpleDateFormat on
 * each call.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CxczRoadTempChartBean implements Serializable {

    /**
     * 路面温度
     */
    private int temp;
    /**
     * 时间
     */
    private String time;

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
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
    public static List<CxczRoadTempChartBean> return2RoadTempBeans(List<WeatherRoadInfoBean> weatherBeans) {
        List<CxczRoadTempChartBean> roadInfoBeans = new ArrayList<>();
        // weatherBeans must not be null. Only indices divisible by 3 are converted, so 10
        // forecasts give 4 points, from entries 0, 3, 6 and 9.
        for (int i = 0; i < weatherBeans.size(); i++) {
            //每三个取一个
            if (i % 3 == 0) {
                WeatherRoadInfoBean bean = weatherBeans.get(i);
                CxczRoadTempChartBean chartBean = new CxczRoadTempChartBean();
                // An unparsable forecastDate becomes 0 milliseconds, so the label shows the
                // epoch's time in the device time zone instead of failing.
                chartBean.setTime(timeStamp2Date(date2TimeStamp(bean.getForecastDate(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
                try {
                    // The text is parsed as a decimal and rounded half up, so "3.5" becomes 4 and
                    // "-2.4" becomes -2. Empty or non-numeric text is swallowed and temp stays 0,
                    // but the point is still added.
                    chartBean.setTemp((int) Math.round(Double.parseDouble(bean.getGroundTemperature())));
                } catch (Exception e) {
                }
                roadInfoBeans.add(chartBean);
            }

        }
        return roadInfoBeans;
    }

    /**
     * The argument goes to Date(long) and so is taken as milliseconds since the epoch. A null or
     * empty format falls back to the full date-time pattern.
     */
    public static String timeStamp2Date(long seconds, String format) {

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
