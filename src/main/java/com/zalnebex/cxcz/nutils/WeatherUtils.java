/*
 * Turns numeric weather codes, Chinese weather descriptions and daily forecast records into
 * display material: drawable or array resource IDs, short strings and chart rows. Five private
 * maps each key one resource ID to the array of weather codes it covers, and the code-based
 * lookups scan one map's entries for the code, falling back to a default resource when no array
 * holds it. The text-based lookups instead test characters of a description in a fixed priority
 * order. The seven-day helpers sort forecast beans by their yyyy-MM-dd date, pick out today's
 * bean, and build chart beans for the later days using the date helpers near the end.
 */
package com.zalnebex.cxcz.nutils;

import android.text.TextUtils;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczSevenDayChartBean;
import com.zalnebex.cxcz.bean.WeatherSevenDayBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class WeatherUtils {
    /**
     * Name for each numeric weather code, built with an anonymous HashMap subclass and an instance
     * initializer. The codes match those in the icon and background maps below, except 99, which
     * none of those maps hold, so the code lookups return their fallback resource for it.
     */
    public static final HashMap<Integer, String> wetherStrMap = new HashMap<Integer, String>() {
        {
            put(0, "晴");
            put(1, "多云");
            put(2, "阴");
            put(3,"阵雨");
            put(4,"雷阵雨");
            put(5,"雷阵雨伴有冰雹");
            put(6,"雨夹雪");
            put(7,"小雨");
            put(8,"中雨");
            put(9,"大雨");
            put(10,"暴雨");
            put(11,"大暴雨");
            put(12,"特大暴雨");
            put(13,"阵雪");
            put(14,"小雪");
            put(15,"中雪");
            put(16,"大雪");
            put(17,"暴雪");
            put(18,"雾");
            put(19, "冻雨");
            put(20,"沙尘暴");
            put(21,"小到中雨");
            put(22,"中到大雨");
            put(23,"大到暴雨");
            put(24,"暴雨到大暴雨");
            put(25,"大暴雨到特大暴雨");
            put(26,"小到中雪");
            put(27,"中到大雪");
            put(28,"大到暴雪");
            put(29,"浮尘");
            put(30,"扬沙");
            put(31,"强沙尘暴");

            put(32, "浓雾");
            put(49, "强浓雾");
            put(53, "霾");
            put(54, "中度霾");
            put(55, "重度霾");
            put(56, "严重霾");
            put(57, "大雾");
            put(58, "特强浓雾");
            put(99, "无");

            put(301, "雨");
            put(302, "雪");


        }
    };


    /**
     * Reverse lookup: walks every entry of weatherIconNavMap and returns the key whose code array
     * contains the given code. The result is an R.array resource ID, not a drawable. For example,
     * code 22 is found in the rain array, so the rain icon array ID is returned.
     */
    public static int getWeatherNavMarkerArryId(int weather) {
        Set<Map.Entry<Integer, int[]>> entrySet = weatherIconNavMap.entrySet();
        // No code appears in two arrays of the same map, so the unordered HashMap iteration cannot
        // change which key is returned.
        for (Iterator<Map.Entry<Integer, int[]>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, int[]> entry = it.next();
            int key = entry.getKey();
            int[] values = entry.getValue();

            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (weather == values[i]) {
                        return key;
                    }
                }
            }

        }
        // Reached for any code held in no array, such as 99 or a negative value.
        return R.array.weather_nodata_ic_array;
    }


    /**
     * Same scan as the nav lookup, but over weatherIconSeriviceTollMap, returning a blue mipmap
     * ID, with a blue no-data icon as the fallback.
     */
    public static int getWeatherSeriviceTollMarkerResId(int weather) {
        Set<Map.Entry<Integer, int[]>> entrySet = weatherIconSeriviceTollMap.entrySet();
        for (Iterator<Map.Entry<Integer, int[]>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, int[]> entry = it.next();
            int key = entry.getKey();
            int[] values = entry.getValue();

            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (weather == values[i]) {
                        return key;
                    }
                }
            }

        }
        return R.mipmap.weather_nodata_ic_blue;
    }

    /**
     * Detail-icon variant of the same reverse scan, over weatherIconDetail.
     */
    public static int getWeatherDetailArryId(int weather) {
        Set<Map.Entry<Integer, int[]>> entrySet = weatherIconDetail.entrySet();
        for (Iterator<Map.Entry<Integer, int[]>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, int[]> entry = it.next();
            int key = entry.getKey();
            int[] values = entry.getValue();

            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (weather == values[i]) {
                        return key;
                    }
                }
            }

        }
        return R.mipmap.weather_defult_ic_detail;
    }
    /**
     * Background variant over weatherBgDetail. Codes 1 and 2 share one background there, and so do
     * the fog and haze codes.
     */
    public static int getWeatherBgDetailArryId(int weather) {
        Set<Map.Entry<Integer, int[]>> entrySet = weatherBgDetail.entrySet();
        for (Iterator<Map.Entry<Integer, int[]>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, int[]> entry = it.next();
            int key = entry.getKey();
            int[] values = entry.getValue();

            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (weather == values[i]) {
                        return key;
                    }
                }
            }

        }
        return R.mipmap.ic_home_weather_default;
    }


    /**
     * Picks a home background from description text rather than a code. The branch order sets the
     * priority when a description matches several tests.
     */
    public static int getWeatherBgDetailStr(String weather) {
        if (weather == null || TextUtils.isEmpty(weather)) {
            return R.mipmap.ic_home_weather_default;
        } else {
            // Only an exact match counts as sunny, so a mixed description such as one containing 云
            // falls to the cloud branch.
            if (weather.equals("晴")) {
                return R.mipmap.ic_home_weather_qing;
            } else if (weather.contains("云") || weather.contains("阴")) {
                return R.mipmap.ic_home_weather_duoyun_yin;
            } else if (weather.contains("冰雹")) {
                return R.mipmap.ic_home_weather_leiyubingbao;
            } else if (weather.contains("雷")) {
                return R.mipmap.ic_home_weather_leiyu;
            } else if (weather.contains("雨") && weather.contains("雪")) {
                return R.mipmap.ic_home_weather_yujiaxue;
            } else if (weather.contains("雨")) {
                return R.mipmap.ic_home_weather_yu;
            } else if (weather.contains("雪")) {
                return R.mipmap.ic_home_weather_xue;
            } else if (weather.contains("雾") || weather.contains("霾")) {
                return R.mipmap.ic_home_weather_wu_mai;
            } else if (weather.contains("沙") || weather.contains("尘")) {
                // Covers 沙尘暴, 扬沙 and 浮尘, since each contains 沙 or 尘.
                return R.mipmap.ic_home_weather_sha;
            } else {
                return R.mipmap.ic_home_weather_default;
            }
        }
    }

    /**
     * Icon counterpart of the background text lookup with the same priority order. It splits
     * overcast from cloudy and fog from haze, which the background version merges.
     */
    public static int getWeatherIconDetailStr(String weather) {
        if (weather == null || TextUtils.isEmpty(weather)) {
            return R.mipmap.ic_serivice_weather_default;
        } else {
            if (weather.equals("晴")) {
                return R.mipmap.ic_serivice_weather_qing;
            } else if (weather.contains("阴")) {
                return R.mipmap.ic_serivice_weather_yin;
            }  else if (weather.contains("云")) {
                return R.mipmap.ic_serivice_weather_duoyun;
            } else if (weather.contains("冰雹")) {
                return R.mipmap.ic_serivice_weather_leiyubingbao;
            } else if (weather.contains("雷")) {
                return R.mipmap.ic_serivice_weather_leiyu;
            } else if (weather.contains("雨") && weather.contains("雪")) {
                return R.mipmap.ic_serivice_weather_yujiaxue;
            } else if (weather.contains("雨")) {
                return R.mipmap.ic_serivice_weather_yu;
            } else if (weather.contains("雪")) {
                return R.mipmap.ic_serivice_weather_xue;
            } else if (weather.contains("雾")) {
                return R.mipmap.ic_serivice_weather_wu;
            } else if (weather.contains("霾")) {
                return R.mipmap.ic_serivice_weather_mai;
            } else if (weather.contains("沙") || weather.contains("尘")) {
                return R.mipmap.ic_serivice_weather_sha;
            } else {
                return R.mipmap.ic_serivice_weather_default;
            }
        }
    }


    /**
     * Card-background variant of the reverse scan, over weatherBack.
     */
    public static int getWeatherCardBackArryId(int weather) {
        Set<Map.Entry<Integer, int[]>> entrySet = weatherBack.entrySet();
        for (Iterator<Map.Entry<Integer, int[]>> it = entrySet.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, int[]> entry = it.next();
            int key = entry.getKey();
            int[] values = entry.getValue();

            if (values != null && values.length > 0) {
                for (int i = 0; i < values.length; i++) {
                    if (weather == values[i]) {
                        return key;
                    }
                }
            }

        }
        return R.mipmap.weather_default_back;
    }

    /**
     * 根据天气编码 标记图标
     */
    private static final HashMap<Integer, int[]> weatherIconSeriviceTollMap = new HashMap<Integer, int[]>() {
        {
            // Keys are resource IDs and values are the codes they cover. Adding a code to a second
            // array would make the reverse lookups depend on HashMap iteration order.
            put(R.mipmap.weather_qing_ic_blue, new int[]{0});
            put(R.mipmap.weather_duoyun_ic_blue, new int[]{1});
            put(R.mipmap.weather_yin_ic_blue, new int[]{2});

            // Every rain code, including the ranged ones such as 21 to 25, the freezing-rain code
            // 19 and the generic rain code 301, shares one icon.
            put(R.mipmap.weather_yu_ic_blue, new int[]{7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301});
            put(R.mipmap.weather_leiyubingbao_ic_blue, new int[]{5});
            put(R.mipmap.weather_xue_ic_blue, new int[]{13, 14, 15, 16, 17, 26, 27, 28, 302});

            put(R.mipmap.weather_wu_ic_blue, new int[]{18, 32, 49, 57, 58});
            put(R.mipmap.weather_mai_ic_blue, new int[]{53, 54, 55, 56});
            put(R.mipmap.weather_sha_ic_blue, new int[]{20, 29, 30, 31});


            // Both thunder codes, 3 and 4, use the thunderstorm icon; hail-with-thunder (5) has
            // its own entry.
            put(R.mipmap.weather_leiyu_ic_blue, new int[]{4, 3});
            put(R.mipmap.weather_yujiaxue_ic_blue, new int[]{6});


        }
    };
    /**
     * 根据天气编码 标记图标
     */
    private static final HashMap<Integer, int[]> weatherIconNavMap = new HashMap<Integer, int[]>() {
        {
            put(R.array.weather_qing_ic_array, new int[]{0});
            put(R.array.weather_duoyun_ic_array, new int[]{1});
            put(R.array.weather_yin_ic_array, new int[]{2});

            put(R.array.weather_yu_ic_array, new int[]{7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301});
            put(R.array.weather_leiyubingbao_ic_array, new int[]{5});
            put(R.array.weather_xue_ic_array, new int[]{13, 14, 15, 16, 17, 26, 27, 28, 302});

            put(R.array.weather_wu_ic_array, new int[]{18, 32, 49, 57, 58});
            put(R.array.weather_mai_ic_array, new int[]{53, 54, 55, 56});
            put(R.array.weather_sha_ic_array, new int[]{20, 29, 30, 31});

            put(R.array.weather_leiyu_ic_array, new int[]{4, 3});
            put(R.array.weather_yujiaxue_ic_array, new int[]{6});


        }
    };

    /**
     * 根据天气编码 标记图标
     */
    private static final HashMap<Integer, int[]> weatherIconDetail = new HashMap<Integer, int[]>() {
        {
            put(R.mipmap.weather_qing_ic_detail, new int[]{0});
            put(R.mipmap.weather_duoyun_ic_detail, new int[]{1});
            put(R.mipmap.weather_yin_ic_detail, new int[]{2});

            put(R.mipmap.weather_yu_ic_detail, new int[]{7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301});
            put(R.mipmap.weather_leiyubingbao_ic_detail, new int[]{5});
            put(R.mipmap.weather_xue_ic_detail, new int[]{13, 14, 15, 16, 17, 26, 27, 28, 302});

            put(R.mipmap.weather_wu_ic_detail, new int[]{18, 32, 49, 57, 58});
            put(R.mipmap.weather_mai_ic_detail, new int[]{53, 54, 55, 56});
            put(R.mipmap.weather_sha_ic_detail, new int[]{20, 29, 30, 31});

            put(R.mipmap.weather_leiyu_ic_detail, new int[]{4, 3});
            put(R.mipmap.weather_yujiaxue_ic_detail, new int[]{6});


        }
    };

    /**
     * 根据天气编码 标记背景
     */
    private static final HashMap<Integer, int[]> weatherBgDetail = new HashMap<Integer, int[]>() {
        {
            put(R.mipmap.ic_home_weather_qing, new int[]{0});
            // Cloudy and overcast share one background here, unlike the icon maps.
            put(R.mipmap.ic_home_weather_duoyun_yin, new int[]{1, 2});

            put(R.mipmap.ic_home_weather_yu, new int[]{7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301});
            put(R.mipmap.ic_home_weather_leiyubingbao, new int[]{5});
            put(R.mipmap.ic_home_weather_xue, new int[]{13, 14, 15, 16, 17, 26, 27, 28, 302});

            // Fog codes and haze codes 53 to 56 are merged into one background.
            put(R.mipmap.ic_home_weather_wu_mai, new int[]{18, 32, 49, 57, 58, 53, 54, 55, 56});
            put(R.mipmap.ic_home_weather_sha, new int[]{20, 29, 30, 31});

            put(R.mipmap.ic_home_weather_leiyu, new int[]{4, 3});
            put(R.mipmap.ic_home_weather_yujiaxue, new int[]{6});


        }
    };
    /**
     * 根据天气编码 标记背景
     */
    private static final HashMap<Integer, int[]> weatherBack = new HashMap<Integer, int[]>() {
        {
            put(R.mipmap.weather_qing_back, new int[]{0});
            put(R.mipmap.weather_yin_duoyun_back, new int[]{1, 2});

            put(R.mipmap.weather_yu_back, new int[]{7, 8, 9, 10, 11, 12, 19, 21, 22, 23, 24, 25, 301});
            put(R.mipmap.weather_leiyubingbao_back, new int[]{5});
            put(R.mipmap.weather_xue_back, new int[]{13, 14, 15, 16, 17, 26, 27, 28, 302});

            put(R.mipmap.weather_mai_wu_back, new int[]{18, 32, 49, 57, 58, 53, 54, 55, 56});
            put(R.mipmap.weather_sha_back, new int[]{20, 29, 30, 31});


            put(R.mipmap.weather_leiyu_back, new int[]{4, 3});
            put(R.mipmap.weather_yujiaxue_back, new int[]{6});

        }
    };


    /**
     * Returns the first non-null bean whose date string falls on the current day, or null when the
     * list is null, empty or has no such bean.
     */
    public static WeatherSevenDayBean getTodayBeanBySevenDay(List<WeatherSevenDayBean> sevenDayBeans) {
        if (sevenDayBeans != null && sevenDayBeans.size() > 0) {
            for (WeatherSevenDayBean sdb : sevenDayBeans) {
                if (sdb != null) {
                    try {
                        // A date that fails to parse throws inside IsToday. The exception is
                        // caught and printed here, and the loop moves on to the next bean.
                        if (IsToday(sdb.getDate())) {
                            return sdb;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
        return null;
    }


    public static String getWeatherStr(int sdb) {
        // Values above 100 or below -100 show as a dash; the bounds themselves, 100 and -100, are
        // still printed as numbers.
        if (sdb > 100 || sdb < -100) {
            return "-";
        }
        return sdb + "";
    }

    /**
     * Float overload with the same range. Concatenation keeps the decimal, so 23 prints as "23.0"
     * and 23.5 as "23.5".
     */
    public static String getWeatherStr(float sdb) {
        if (sdb > 100 || sdb < -100) {
            return "-";
        }
        return sdb + "";
    }


    /**
     * Builds chart rows for days after today. It sorts the caller's list in place by date, skips
     * null beans, beans without a forecast, and beans whose getDateMill value is at or before
     * TimeUtils.getTodayMaxMill.
     */
    public static List<CxczSevenDayChartBean> return2ViewBeanList(List<WeatherSevenDayBean> sevenDayBeans) {
        List<CxczSevenDayChartBean> list = new ArrayList<>();
        if (sevenDayBeans != null && sevenDayBeans.size() > 0) {

            // Collections.sort is stable, so beans with the same date, or with dates that all
            // parse to 0, keep their incoming order.
            Collections.sort(sevenDayBeans, new ComparatorValues());
            for (int i = 0; i < sevenDayBeans.size(); i++) {
                //当天数据不添加
                WeatherSevenDayBean sdb = sevenDayBeans.get(i);
                if (sdb == null) {
                    continue;
                }
                if (sdb.getForecast() == null) {
                    continue;
                }
                long mill = sdb.getDateMill();
                if (mill <= TimeUtils.getTodayMaxMill()) {
                    continue;
                }

                // The label is derived from the date string, not from getDateMill. It is parsed to
                // local midnight, then formatted as MM/dd and used for the weekday.
                long mi =  WeatherUtils.date2TimeStamp(sdb.getDate(),"yyyy-MM-dd");

                String date = timeStamp2Date(mi, "MM/dd");
                String week = getWeek(mi);
                // Tomorrow's weekday label is replaced with the word for tomorrow; later days keep
                // their weekday label.
                boolean isTomorrow = TimeUtils.isTomorrowTime(sdb.getDate(),"yyyy-MM-dd");
                if(isTomorrow){
                    week = "明天";
                }



                CxczSevenDayChartBean cDatas = new CxczSevenDayChartBean();
                cDatas.setDate(date);
                cDatas.setWeek(week);
                // Math.round rounds half up, so 23.5 becomes 24 and -2.5 becomes -2, before
                // narrowing to int.
                cDatas.setHigh_temp((int) Math.round(sdb.getForecast().getV12011()));
                cDatas.setLow_temp((int) Math.round(sdb.getForecast().getV12012()));

                cDatas.setWeatherType(sdb.getForecast().getV20003());
                list.add(cDatas);

            }
        }

        return list;

    }

    /**
     * Maps a millisecond timestamp to a Chinese weekday label, using the default time zone through
     * Calendar.
     */
    public static String getWeek(long date) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(date));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        String strweek = "";
        // Calendar numbers days from 1 for Sunday to 7 for Saturday.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                strweek = "周日";
                break;

            case 2:
                strweek = "周一";
                break;

            case 3:
                strweek = "周二";
                break;

            case 4:
                strweek = "周三";
                break;

            case 5:
                strweek = "周四";
                break;

            case 6:
                strweek = "周五";
                break;

            // Only 7, Saturday, can reach here.
            default:
                strweek = "周六";
                break;

        }

        return strweek;
    }


    /**
     * 根据某一时间戳以及要显示的格式转化为时间
     */

    public static String timeStamp2Date(long seconds, String format) {

        // A null or empty pattern falls back to the full date-and-time pattern.
        if (format == null || format.isEmpty()) {

            format = "yyyy-MM-dd HH:mm:ss";

        }

        // A new formatter is created on each call, with the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));

    }


    /**
     * 根据具体的时间转为时间戳
     *
     * @param s    具体的时间
     * @param type yyyyMMddHHmmss
     */

    public static long date2TimeStamp(String s, String type) {
        // Stays 0 when parsing throws, for example on text that does not match the pattern or on
        // null input. Callers therefore see 0 instead of an exception.
        long time = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(type);
            time = sdf.parse(s).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;

    }


    /**
     * True when the yyyy-MM-dd string names the current calendar day. Both calendars use the
     * default time zone, and a string that does not parse is reported as a ParseException to the
     * caller.
     */
    public static boolean IsToday(String day) throws ParseException {

        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        // Uses the per-thread formatter from getDateFormat rather than creating one.
        Date date = getDateFormat().parse(day);
        cal.setTime(date);

        // Year must match first; day-of-year alone would match the same date in another year.
        if (cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)) {

            int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {

                return true;

            }

        }

        return false;
    }


    /**
     * Holds one formatter per thread, because SimpleDateFormat keeps mutable parse state and
     * cannot be shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    public static SimpleDateFormat getDateFormat() {

        if (null == DateLocal.get()) {

            // Created lazily on a thread's first call and reused afterwards. The pattern and
            // locale are fixed.
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));

        }

        return DateLocal.get();

    }


    /**
     * Turns a visibility distance in meters into a Chinese grade with its range. Negative input
     * yields an empty string.
     */
    public static String getNengJianDuDes(int sk) {

        String json = "";

        if (sk < 0) {

            return json;

        }

        // Each band includes its upper bound: 50 is in the first band and 51 in the second, and
        // 1500 gives the 1-2km light-fog grade.
        if (sk <= 50) {

            json = "大雾 (0-50m)";

        } else if (50 < sk && sk <= 200) {

            json = "浓雾 (50-200m)";

        } else if (200 < sk && sk <= 500) {

            json = "雾 (200-500m)";

        } else if (500 < sk && sk <= 1000) {

            json = "中雾 (500-1000m)";

        } else if (1000 < sk && sk <= 2000) {

            json = "轻雾 (1-2km)";

        } else if (2000 < sk && sk <= 4000) {

            json = "不良 (2-4km)";

        } else if (4000 < sk && sk <= 10000) {

            json = "中等 (4-10km)";

        } else if (10000 < sk && sk <= 20000) {

            json = "良好 (10-20km)";

        } else if (20000 < sk && sk <= 50000) {

            json = "很好 (20-50km)";

        } else if (50000 < sk) {

            json = "极好 (50km以上)";

        }

        return json;

    }

    /**
     * Orders forecast beans by calendar date, earliest first, by re-parsing both date strings on
     * every comparison.
     */
    public static final class ComparatorValues implements Comparator<WeatherSevenDayBean> {

        @Override
        public int compare(WeatherSevenDayBean o1, WeatherSevenDayBean o2) {

            String date1 = o1.getDate();
            String date2 = o2.getDate();
            // An unparseable date becomes 0, so such beans sort before all valid dates.
            long mill1 = date2TimeStamp(date1,"yyyy-MM-dd");
            long mill2 = date2TimeStamp(date2,"yyyy-MM-dd");

            if(mill1 < mill2){
                return -1;
            }else if(mill1>mill2){
                return 1;
            }

            // Same-day beans compare equal and keep their relative order under a stable sort.
            return 0;
        }
    }


}
