/*
 * Defines the event codes the app records for user actions and page views, plus onEvent overloads
 * that record them. Each overload writes the event code to the debug log under the tag "onEvent".
 * A child screen's code extends its parent's code with extra underscore segments. For example, the
 * toll detail page A01_11_B04_01_C02_00 extends the nearby-toll tab A01_11_B04_01, which extends
 * the all-highways entry A01_11. Constants that end in an underscore are prefixes, not complete
 * codes.
 */
package com.zalnebex.cxcz.nutils;

import java.util.HashMap;

public class AnalyticUtils {
    // 事件只记录到日志
    public static void onEvent(String event) {
        // The log line holds the event code only, under the fixed tag, so different events can be
        // told apart in the log only by that code.
        LogUtils.d("onEvent", event);
    }

    /**
     * Writes the same log line as the one-argument form for the same event code.
     */
    public static void onEvent(String event, String label) {
        LogUtils.d("onEvent", event);
    }

    /**
     * Produces the same log line as the other overloads for the same event code.
     */
    public static void onEvent(String event, HashMap<String, String> hashMap) {
        LogUtils.d("onEvent", event);
    }

    // 登陆
    // A00_00
    public static final String EVENT_LOGIN = "A00_00";
    /**
     * The login family shares the A00 root: A00_01 quick, A00_02 account, A00_03 WeChat, A00_04 QQ
     * and A00_05 register, with A00_00 as the root entry.
     */
    public static final String EVENT_LOGIN_QUICK = "A00_01";

    // A00_02
    public static final String EVENT_LOGIN_ACCOUNT = "A00_02";
    public static final String EVENT_LOGIN_ACCOUNT_PAGE = "A00_02_B07_00\t";
    // A00_02_B07_02
    public static final String EVENT_LOGIN_ACCOUNT_PWD_HIDE = "A00_02_B07_02";
    // A00_02_B07_01
    public static final String EVENT_LOGIN_ACCOUNT_PWD_SHOW = "A00_02_B07_01";


    // A00_04
    public static final String EVENT_LOGIN_QQ = "A00_04";
    // A00_03
    public static final String EVENT_LOGIN_WECHAT = "A00_03";
    // A00_05
    public static final String EVENT_LOGIN_REGIST = "A00_05";
    // A00_05_B08_00
    public static final String EVENT_LOGIN_REGIST_PAGE = "A00_05_B08_00";
    // A00_05_B08_01
    public static final String EVENT_LOGIN_REGIST_DONE = "A00_05_B08_01";
    // END --------------------------------------------------------------------------------

    // 首页按钮
    // 高速首页
    public static final String EVENT_HOME_HOME_BTN = "AN00_01";
    // 关注首页
    public static final String EVENT_HOME_FOCUS_BTN = "AN00_02";
    // 首页区域切换按钮
    public static final String EVENT_HOME_AREA_BTN = "AN00_04";
    // 首页中间广告按钮
    public static final String EVENT_HOME_MID_AD_BTN = "AN00_08";
    // 首页天气按钮
    public static final String EVENT_HOME_WEATHER_BTN = "AN00_05";
    // 首页附近Tab按钮
    public static final String EVENT_HOME_NEAR_TAB_BTN = "AN00_10_";
    // 更多按钮
    public static final String EVENT_HOME_NEAR_TAB_MORE_BTN = "AN00_10_04";

    // END 首页按钮-----------------------------

    // 首页功能按钮前缀(AN00_07_)
    public static final String EVENT_HOME_FUNCTION_BTN = "AN00_07_";
    /**
     * These are ten complete codes that start with the AN00_07_ prefix above and run from suffix
     * 11 through 20.
     */
    public static final String EVENT_HOME_AN00_07_11 = "AN00_07_11";
    public static final String EVENT_HOME_AN00_07_12 = "AN00_07_12";
    public static final String EVENT_HOME_AN00_07_13 = "AN00_07_13";
    public static final String EVENT_HOME_AN00_07_14 = "AN00_07_14";
    public static final String EVENT_HOME_AN00_07_15 = "AN00_07_15";
    public static final String EVENT_HOME_AN00_07_16 = "AN00_07_16";
    public static final String EVENT_HOME_AN00_07_17 = "AN00_07_17";
    public static final String EVENT_HOME_AN00_07_18 = "AN00_07_18";
    public static final String EVENT_HOME_AN00_07_19 = "AN00_07_19";
    public static final String EVENT_HOME_AN00_07_20 = "AN00_07_20";

    // B01_01_lk
    public static final String EVENT_HOME_B01_01_lk = "B01_01_lk";
    /**
     * The child codes add _01, _02 and _99 to B01_01_lk.
     */
    public static final String EVENT_HOME_B01_01_lk_01 = "B01_01_lk_01";
    public static final String EVENT_HOME_B01_01_lk_02 = "B01_01_lk_02";
    public static final String EVENT_HOME_B01_01_lk_99 = "B01_01_lk_99";

    /**
     * The sfz group uses the same suffix set as the lk group, but declares _99 before _02.
     */
    public static final String EVENT_HOME_B01_01_sfz = "B01_01_sfz";
    public static final String EVENT_HOME_B01_01_sfz_01 = "B01_01_sfz_01";
    public static final String EVENT_HOME_B01_01_sfz_99 = "B01_01_sfz_99";
    public static final String EVENT_HOME_B01_01_sfz_02 = "B01_01_sfz_02";

    // B01_02 服务区
    public static final String EVENT_HOME_B01_02_00 = "B01_02_00";
    // fwqA
    public static final String EVENT_HOME_B01_02_fwqA_00 = "B01_02_fwqA_00";
    /**
     * Each service-area group, A, B and C, runs from _00 to _04 after its letter, so the three
     * groups differ only in that letter.
     */
    public static final String EVENT_HOME_B01_02_fwqA_01 = "B01_02_fwqA_01";
    public static final String EVENT_HOME_B01_02_fwqA_02 = "B01_02_fwqA_02";
    public static final String EVENT_HOME_B01_02_fwqA_03 = "B01_02_fwqA_03";
    public static final String EVENT_HOME_B01_02_fwqA_04 = "B01_02_fwqA_04";
    // fwqB
    public static final String EVENT_HOME_B01_02_fwqB_00 = "B01_02_fwqB_00";
    public static final String EVENT_HOME_B01_02_fwqB_01 = "B01_02_fwqB_01";
    public static final String EVENT_HOME_B01_02_fwqB_02 = "B01_02_fwqB_02";
    public static final String EVENT_HOME_B01_02_fwqB_03 = "B01_02_fwqB_03";
    public static final String EVENT_HOME_B01_02_fwqB_04 = "B01_02_fwqB_04";
    // fwqC
    public static final String EVENT_HOME_B01_02_fwqC_00 = "B01_02_fwqC_00";
    public static final String EVENT_HOME_B01_02_fwqC_01 = "B01_02_fwqC_01";
    public static final String EVENT_HOME_B01_02_fwqC_02 = "B01_02_fwqC_02";
    public static final String EVENT_HOME_B01_02_fwqC_03 = "B01_02_fwqC_03";
    public static final String EVENT_HOME_B01_02_fwqC_04 = "B01_02_fwqC_04";

    // B01_03_new
    public static final String EVENT_HOME_B01_03_new_0 = "B01_03_new_0";
    /**
     * EVENT_HOME_B01_03_new_0 and EVENT_HOME_B01_03_new_00 differ by one character and are
     * separate codes.
     */
    public static final String EVENT_HOME_B01_03_new_00 = "B01_03_new_00";
    public static final String EVENT_HOME_B01_03_new_01 = "B01_03_new_01";
    public static final String EVENT_HOME_B01_03_new_02 = "B01_03_new_02";
    public static final String EVENT_HOME_B01_03_new_03 = "B01_03_new_03";
    public static final String EVENT_HOME_B01_03_new_04 = "B01_03_new_04";
    public static final String EVENT_HOME_B01_03_new_05 = "B01_03_new_05";

    // 首页新闻Tab点击前缀
    public static final String EVENT_HOME_TAB_NEWS_CLICK = "AN00_12_";


    // 首页底部Tab按钮 AN00_13
    public static final String EVENT_HOME_MAIN_TAB__CLICK = "AN00_13_01";
    /**
     * Each bottom-tab code is AN00_13_ followed by a two-digit index from 01 to 05.
     */
    public static final String EVENT_HOME_ALLHIGHWAY_TAB__CLICK = "AN00_13_02";
    public static final String EVENT_HOME_BUY_TAB__CLICK = "AN00_13_03";
    public static final String EVENT_HOME_MINE_TAB__CLICK = "AN00_13_04";
    public static final String EVENT_HOME_LUYOUQ_TAB__CLICK = "AN00_13_05";

    // END -------------------------------------------------------------------------------

    // 搜索和消息
    public static final String EVENT_HOME_SEARCH_BTN = "AN00_03_01";
    /**
     * The search and message buttons share the AN00_03 parent, ending in _01 and _02.
     */
    public static final String EVENT_HOME_MSG_BTN = "AN00_03_02";

    // 首页主页
    public static final String EVENT_HOME_PAGE = "A01_00";
    /**
     * These home-page entries, A01_01 to A01_14, are the roots that deeper codes extend: A01_06
     * for toll, A01_07 for service, A01_08 for road, A01_11 for all highways, A01_13 for find more
     * and A01_14 for the personal center.
     */
    public static final String EVENT_HOME_PAGE_HEAD = "A01_01";
    public static final String EVENT_HOME_PAGE_SEARCH = "A01_02";
    public static final String EVENT_HOME_PAGE_LOCATION = "A01_03";
    public static final String EVENT_HOME_PAGE_MSG = "A01_04";
    public static final String EVENT_HOME_PAGE_BOARDCAST = "A01_05";
    public static final String EVENT_HOME_PAGE_TOLL = "A01_06";
    public static final String EVENT_HOME_PAGE_SERVICE = "A01_07";
    public static final String EVENT_HOME_PAGE_ROADCONDITION = "A01_08";
    public static final String EVENT_HOME_PAGE_CAMERA = "A01_09";
    public static final String EVENT_HOME_PAGE_FOCUS = "A01_10";
    public static final String EVENT_HOME_PAGE_ALL_HIGH_SPEED = "A01_11";
    public static final String EVENT_HOME_PAGE_NAVIGATION = "A01_12";
    public static final String EVENT_HOME_PAGE_FIND_MORE = "A01_13";
    public static final String EVENT_HOME_PAGE_PERSONAL_CENTER = "A01_14";
    // END -------------------------------------------------------------------------------

    // A01_11_B04
    // 附近页面
    public static final String EVENT_ALLSPD_NEAR = "A01_11_B04_00";
    // 收费站
    public static final String EVENT_ALLSPD_NEAR_TOLL = "A01_11_B04_01";
    // 服务区
    public static final String EVENT_ALLSPD_NEAR_SERVICE = "A01_11_B04_02";
    // 路况
    public static final String EVENT_ALLSPD_NEAR_ROADCONDITION = "A01_11_B04_03";
    // 收费站卡片
    public static final String EVENT_ALLSPD_NEAR_TOLLCARD = "A01_11_B04_04";
    // 服务区卡片
    public static final String EVENT_ALLSPD_NEAR_SERVICE_CARD = "A01_11_B04_05";
    // 路况卡片
    public static final String EVENT_ALLSPD_NEAR_ROADCARD = "A01_11_B04_06";
    // 全国站
    public static final String EVENT_ALLSPD_NEAR_ALLSPD = "A01_11_B04_07";
    // 全国站页面浏览
    public static final String EVENT_ALLSPD_NEAR_ALLSPD_PAGE = "A01_11_B04__07_C01_00";
    // 全国站搜索
    public static final String EVENT_ALLSPD_NEAR_ALLSPD_SEARCH = "A01_11_B04_07_C01_01";

    // 收费站详情页面
    public static final String EVENT_DETAIL_TOLL = "A01_11_B04_01_C02_00";
    /**
     * Actions on the toll detail page replace the final _00 of EVENT_DETAIL_TOLL with _01 to _07.
     */
    public static final String EVENT_DETAIL_TOLL_FOCUS = "A01_11_B04_01_C02_01";
    public static final String EVENT_DETAIL_TOLL_REMIND = "A01_11_BB04_01_C02_02";
    public static final String EVENT_DETAIL_TOLL_SHARE = "A01_11_B04_01_C02_03";
    public static final String EVENT_DETAIL_TOLL_COMMENT = "A01_11_B04_01_C02_04";
    public static final String EVENT_DETAIL_TOLL_ALLCOMMENT = "A01_11_B04_01_C02_05";
    public static final String EVENT_DETAIL_TOLL_ZAN = "A01_11_B04_01_C02_06";
    public static final String EVENT_DETAIL_TOLL_TUCAO = "A01_11_B04_01_C02_07";
    // 服务区详情页面
    public static final String EVENT_DETAIL_SERVICE = "A01_11_B04_02_C03_00";
    /**
     * Service detail actions follow the same _01 to _07 scheme under C03. The purchase flows below
     * continue this prefix with _08 and _09.
     */
    public static final String EVENT_DETAIL_SERVICE_FOCUS = "A01_11_B04_02_C03_01";
    public static final String EVENT_DETAIL_SERVICE_REMIND = "A01_11_B04_02_C03_02";
    public static final String EVENT_DETAIL_SERVICE_SHARE = "A01_11_B04_02_C03_03";
    public static final String EVENT_DETAIL_SERVICE_COMMENT = "A01_11_B04_02_C03_04";
    public static final String EVENT_DETAIL_SERVICE_ALLCOMMENT = "A01_11_B04_02_C03_05";
    public static final String EVENT_DETAIL_SERVICE_ZAN = "A01_11_B04_02_C03_06";
    public static final String EVENT_DETAIL_SERVICE_TUCAO = "A01_11_B04_02_C03_07";
    // 路况详情页面
    public static final String EVENT_DETAIL_ROAD = "A01_11_B04_03_C04_00";
    /**
     * Road detail actions use C04 with _01 to _04. The road-condition action, _04, is declared
     * before _01.
     */
    public static final String EVENT_DETAIL_ROAD_ROADCONDITION = "A01_11_B04_03_C04_04";
    public static final String EVENT_DETAIL_ROAD_MAP = "A01_11_B04_03_C04_01";
    public static final String EVENT_DETAIL_ROAD_FOCUS = "A01_11_B04_03_C04_02";
    public static final String EVENT_DETAIL_ROAD_SHARE = "A01_11_B04_03_C04_03";

    // 服务区购买
    public static final String EVENT_SERVICE_MARKET_DETAIL = "A01_11_B04_02_C03_08_01";
    /**
     * Each purchase step adds a suffix to A01_11_B04_02_C03_08_01: _01 is commit order, _02 is go
     * to pay and _03 is confirm payment. The declaration order here is not the suffix order.
     */
    public static final String EVENT_SERVICE_MARKET_GOTO_PAY = "A01_11_B04_02_C03_08_01_02";
    public static final String EVENT_SERVICE_MARKET_COMMIT_ORDER = "A01_11_B04_02_C03_08_01_01";
    public static final String EVENT_SERVICE_MARKET_ENSURE_PAY = "A01_11_B04_02_C03_08_01_03";
    // 服务区就餐
    public static final String EVENT_SERVICE_RESTAURANT_DETAIL = "A01_11_B04_02_C03_09_01";
    /**
     * The restaurant flow uses the same step suffixes as the market flow, under _09_01 instead of
     * _08_01.
     */
    public static final String EVENT_SERVICE_RESTAURANT_GOTO_PAY = "A01_11_B04_02_C03_09_01_02";
    public static final String EVENT_SERVICE_RESTAURANT_COMMIT_ORDER = "A01_11_B04_02_C03_09_01_01";
    public static final String EVENT_SERVICE_RESTAURANT_ENSURE_PAY = "A01_11_B04_02_C03_09_01_03";

    // 发现更多
    public static final String EVENT_FINDMORE = "A01_13_B05_00";
    /**
     * Find-more items continue the A01_13_B05 family from _09 to _22 with gaps. The numbers _13 to
     * _17 belong to the banner scroll codes below.
     */
    public static final String EVENT_FINDMORE_SECNERY = "A01_13_B05_09";
    public static final String EVENT_FINDMORE_BAOLIAO = "A01_13_B05_10";
    public static final String EVENT_FINDMORE_CARMANAGER = "A01_13_B05_11";
    public static final String EVENT_FINDMORE_WEIZHANG = "A01_13_B05_12";
    public static final String EVENT_FINDMORE_OIL_STATION = "A01_13_B05_18";
    public static final String EVENT_FINDMORE_NEWSTAB1 = "A01_13_B05_19";
    public static final String EVENT_FINDMORE_NEWSTAB2 = "A01_13_B05_20";
    public static final String EVENT_FINDMORE_NEWSTAB3 = "A01_13_B05_21";
    public static final String EVENT_FINDMORE_NEWSDETAIL = "A01_13_B05_22";

    /**
     * The five banner click codes, AN00_06_01 to _05, pair by position with the five scroll codes,
     * A01_13_B05_13 to _17.
     */
    public static final String EVENT_FINDMORE_BANNER1 = "AN00_06_01";
    public static final String EVENT_FINDMORE_BANNER2 = "AN00_06_02";
    public static final String EVENT_FINDMORE_BANNER3 = "AN00_06_03";
    public static final String EVENT_FINDMORE_BANNER4 = "AN00_06_04";
    public static final String EVENT_FINDMORE_BANNER5 = "AN00_06_05";
    /**
     * Scroll code N is A01_13_B05_ followed by 12 plus N. For example, scroll 3 is _15.
     */
    public static final String EVENT_FINDMORE_BANNER_SCROLL1 = "A01_13_B05_13";
    public static final String EVENT_FINDMORE_BANNER_SCROLL2 = "A01_13_B05_14";
    public static final String EVENT_FINDMORE_BANNER_SCROLL3 = "A01_13_B05_15";
    public static final String EVENT_FINDMORE_BANNER_SCROLL4 = "A01_13_B05_16";
    public static final String EVENT_FINDMORE_BANNER_SCROLL5 = "A01_13_B05_17";
    /**
     * The nearby entries in find more use the AN00_11 family: _01 for toll, _02 for service and
     * _03 for road.
     */
    public static final String EVENT_FINDMORE_NEARTOLL = "AN00_11_01";
    public static final String EVENT_FINDMORE_NEARSERVICE = "AN00_11_02";
    public static final String EVENT_FINDMORE_ROAD = "AN00_11_03";

    // 收费站Marker页面
    public static final String EVENT_HOME_MARKER_TOLL = "A01_06_B01_00";
    /**
     * Toll marker actions replace the _00 of A01_06_B01_00 with _01 (focus) up to _05 (detail).
     * The marker code extends the home-page toll entry A01_06.
     */
    public static final String EVENT_HOME_MARKER_TOLL_FOCUS = "A01_06_B01_01";
    public static final String EVENT_HOME_MARKER_TOLL_REMIND = "A01_06_B01_02";
    public static final String EVENT_HOME_MARKER_TOLL_SHARE = "A01_06_B01_03";
    public static final String EVENT_HOME_MARKER_TOLL_NAV = "A01_06_B01_04";
    public static final String EVENT_HOME_MARKER_TOLL_DETAIL = "A01_06_B01_05";

    // 服务区Marker页面
    public static final String EVENT_HOME_MARKER_SERVICE = "A01_07_B02_00";
    /**
     * Uses the same _01 to _05 suffix scheme as the toll marker, under A01_07_B02, which extends
     * the home-page service entry A01_07.
     */
    public static final String EVENT_HOME_MARKER_SERVICE_FOCUS = "A01_07_B02_01";
    public static final String EVENT_HOME_MARKER_SERVICE_REMIND = "A01_07_B02_02";
    public static final String EVENT_HOME_MARKER_SERVICE_SHARE = "A01_07_B02_03";
    public static final String EVENT_HOME_MARKER_SERVICE_NAV = "A01_07_B02_04";
    public static final String EVENT_HOME_MARKER_SERVICE_DETAIL = "A01_07_B02_05";

    // 路况Marker页面
    public static final String EVENT_HOME_MARKER_ROAD = "A01_08_B03_00";
    /**
     * The road marker has only two actions under A01_08_B03: share is _01 and detail is _02.
     */
    public static final String EVENT_HOME_MARKER_ROAD_SHARE = "A01_08_B03_01";
    public static final String EVENT_HOME_MARKER_ROAD_DETAIL = "A01_08_B03_02\t";

    // 个人中心
    public static final String EVENT_PERSONALCENTER = "A01_14_B06_00";
    /**
     * Personal center items run from _01 to _08 under A01_14_B06, which extends the home-page
     * entry A01_14.
     */
    public static final String EVENT_PERSONALCENTER_CARINFO = "A01_14_B06_01";
    public static final String EVENT_PERSONALCENTER_VIP = "A01_14_B06_02";
    public static final String EVENT_PERSONALCENTER_BAOLIAO = "A01_14_B06_03";
    public static final String EVENT_PERSONALCENTER_FOUSTOLL = "A01_14_B06_04";
    public static final String EVENT_PERSONALCENTER_FOUSSERVICE = "A01_14_B06_05";
    public static final String EVENT_PERSONALCENTER_FOUSROAD = "A01_14_B06_06";
    public static final String EVENT_PERSONALCENTER_FEEDBACK = "A01_14_B06_07";
    public static final String EVENT_PERSONALCENTER_SIGN = "A01_14_B06_08";


    // 分享
    public static final String EVENT_SHARE_WECHAT = "S01";
    /**
     * The share codes S01 to S05 are flat and have no parent segments.
     */
    public static final String EVENT_SHARE_WECHAT_FRIENDS = "S02";
    public static final String EVENT_SHARE_SINA = "S03";
    public static final String EVENT_SHARE_QQ = "S04";
    public static final String EVENT_SHARE_COPYURL = "S05";
    /**
     * The activity share code belongs to the AC00 family, not the S family.
     */
    public static final String EVENT_SHARE_ACTIVITY = "AC00_00_03";


    /**
     * This is the only code in the AC01 family in this class.
     */
    public static final String EVENT_ACTIVITY_MSG_SACN = "AC01_00_01";

    /**
     * The pop-up view code (_01) and click code (_02) share the lowercase tc00 family. The values
     * are compared as plain strings, so letter case is part of the code.
     */
    public static final String EVENT_HOME_AD_POP_SCAN = "tc00_01";
    public static final String EVENT_HOME_AD_POP_CLICK = "tc00_02";


}
