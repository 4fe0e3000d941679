/*
 * Sends service-mall HTTP requests for restaurants, supermarkets, goods, orders, dictionary lists
 * and payment data through HttpUtils.post. Most methods build a parameter map that holds the
 * access token, read from SharedPreferenceUtil at call time. Their callback is turned into a
 * Message on the caller's Handler. A failure sends the matching FAIL code with a fixed error text,
 * and a success sends the matching SUCCESS code with the raw response string in obj. The last five
 * methods instead pass the caller's HttpUtils.CallBack straight to HttpUtils.post. The class holds
 * no state, and the tag is passed through unchanged.
 */
package com.zalnebex.cxcz.servicemall.utils;

import android.os.Handler;
import android.os.Message;

import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;

public class RequestCommdityUtil {

    /**
     * These are Message what codes. Success and failure do not keep one parity: 1000 is a success
     * but 1003 is also a success, while 1002 is its failure. Handlers must compare against the
     * named constants, never against odd or even values.
     */
    public static final int MSG_WHAT_GET_RESTAURANT_INFO_SUCCESS = 1000;
    public static final int MSG_WHAT_GET_RESTAURANT_INFO_FAIL = 1001;
    public static final int MSG_WHAT_GET_RESTAURANT_SPECIAL_SUCCESS = 1003;
    public static final int MSG_WHAT_GET_RESTAURANT_SPECIAL_FAIL = 1002;
    public static final int MSG_WHAT_GET_RESTAURANT_ALL_FOOD_SUCCESS = 1005;
    public static final int MSG_WHAT_GET_RESTAURANT_ALL_FOOD_FAIL = 1004;
    public static final int MSG_WHAT_GET_MARKET_INFO_SUCCESS = 1006;
    public static final int MSG_WHAT_GET_MARKET_INFO_FAIL = 1007;

    public static final int MSG_WHAT_GET_MARKET_TYPE_LIST_SUCCESS = 1008;
    public static final int MSG_WHAT_GET_MARKET_TYPE_LIST_FAIL = 1009;

    public static final int MSG_WHAT_GET_MARKET_GOODS_LIST_SUCCESS = 1010;
    public static final int MSG_WHAT_GET_MARKET_GOODS_LIST_FAIL = 1011;

    public static final int MSG_WHAT_ORDER_CANCEL_BY_ID_SUCCESS = 1012;
    public static final int MSG_WHAT_ORDER_CANCEL_BY_ID_FAIL = 1013;

    public static final int MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS = 1014;
    public static final int MSG_WHAT_ORDER_DETAIL_BY_ID_FAIL = 1015;

    public static final int MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_SUCCESS = 1017;
    public static final int MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_FAIL = 1016;

    /**
     * Both dictionary requests share these codes. A Handler that receives complaint and refund
     * reasons cannot tell the two replies apart by what alone.
     */
    public static final int MSG_WHAT_DIC_LIST_SUCCESS = 1019;
    public static final int MSG_WHAT_DIC_LIST_FAIL = 1018;

    public static final int MSG_WHAT_GET_ORDER_STATUS_NUM_SUCCESS = 1021;
    public static final int MSG_WHAT_GET_ORDER_STATUS_NUM_FAIL = 1020;

    public static final int MSG_WHAT_GET_ALL_RESTAURANT_SUCCESS = 1023;
    public static final int MSG_WHAT_GET_ALL_RESTAURANT_FAIL = 1022;

    public static final int MSG_WHAT_GET_ALL_SUPERMARKET_SUCCESS = 1025;
    public static final int MSG_WHAT_GET_ALL_SUPERMARKET_FAIL = 1024;


    /**
     * Posts the token and the restaurant id under "id". The handler then gets
     * MSG_WHAT_GET_RESTAURANT_INFO_SUCCESS with the raw response string, or the FAIL code with a
     * text message in obj.
     */
    public static void requestRestaurantInfoData(String restaurantId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        // The token is read at each call rather than cached, so a token stored later applies to
        // the next request.
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("id", restaurantId);
        HttpUtils.post(MyUrl.getRestaurantInfoById, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                // With a null handler the request is still sent, but its outcome is dropped.
                if(mHandler != null) {
                    // Message.obtain takes a message from the shared pool. Once sent, it belongs
                    // to the Handler's queue and this code does not touch it again.
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_INFO_FAIL;
                    // On failure the fixed text is the only payload. The Error string given by
                    // HttpUtils is not passed on.
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_INFO_SUCCESS;
                    // The response string is handed over unparsed, so the handler does all parsing
                    // and any server-side error checks.
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The restaurant id is sent under the key "foodId". dishesType "1" marks this list apart from
     * the full list, which sends "0". supplyType is sent as its decimal text, so 2 becomes "2".
     */
    public static void requestSpeciaFoodListData(String restaurantId, int supplyType, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("foodId", restaurantId);
        params.put("dishesType", "1");
        params.put("supplyType", supplyType + "");
        HttpUtils.post(MyUrl.getRestaurantSpecialFoodList, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_SPECIAL_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_SPECIAL_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Paged request. Page 3 is sent as "3", and pageSize is always "20". The rest matches the
     * special-food request except that dishesType is "0".
     */
    public static void requestAllFoodListData(String restaurantId, int supplyType,  int page, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("foodId", restaurantId);
        params.put("dishesType", "0");
        params.put("supplyType", supplyType + "");
        params.put("page", page + "");
        params.put("pageSize", "20");
        HttpUtils.post(MyUrl.getRestaurantAllFoodList, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_ALL_FOOD_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_RESTAURANT_ALL_FOOD_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same pattern as the restaurant info request, keyed by the market id under "id".
     */
    public static void requestMarketInfo(String marketId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("id", marketId);
        HttpUtils.post(MyUrl.getMarketInfoById, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_INFO_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_INFO_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Here the market id is sent as "marketId" rather than "id". Replies use the MARKET_TYPE_LIST
     * codes.
     */
    public static void requestMarketTypeList(String marketId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("marketId", marketId);
        HttpUtils.post(MyUrl.getMarketTypeList, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_TYPE_LIST_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_TYPE_LIST_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * typeId is sent as "goodscategoryId". Paging works as in the food list: page 2 goes out as
     * "page"="2" with "pageSize"="20".
     */
    public static void requestGoodsListData(String marketId, String typeId, int page, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("marketId", marketId);
        params.put("goodscategoryId", typeId);
        params.put("page", page + "");
        params.put("pageSize", "20");
        HttpUtils.post(MyUrl.getMarketGoodsList, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_GOODS_LIST_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_MARKET_GOODS_LIST_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The caller's map is posted exactly as built, and no access token is added here. Any token or
     * filter must already be in it.
     */
    public static void requestAllRestaurantList(HashMap<String, String> params, Object tag, final Handler mHandler){
        HttpUtils.post(MyUrl.getAllRestaurants, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_ALL_RESTAURANT_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_ALL_RESTAURANT_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Like the restaurant list, this posts the caller's map unchanged, with no token added, and
     * replies with the SUPERMARKET codes.
     */
    public static void requestAllSupermarketList(HashMap<String, String> params, Object tag, final Handler mHandler){
        HttpUtils.post(MyUrl.getAllSupermarkets, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_ALL_SUPERMARKET_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_GET_ALL_SUPERMARKET_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Sends only the order id under "id" and the token. Replies arrive as
     * MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS or its FAIL code.
     */
    public static void requestOrderDetail(String orderId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        HttpUtils.post(MyUrl.getOrderDataById, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_DETAIL_BY_ID_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same parameters as the order detail request, but a different URL. Replies use 1017 for
     * success and 1016 for failure.
     */
    public static void requestOrderRefundDetail(String orderId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        HttpUtils.post(MyUrl.getOrderRefundDetailById, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    public static void requestCancelOrder(String orderId, Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        // orderId + "" turns a null id into the text "null" instead of a null value in the map.
        params.put("id", orderId + "");
        HttpUtils.post(MyUrl.cancelOrderById, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_CANCEL_BY_ID_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_ORDER_CANCEL_BY_ID_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Asks the dictionary endpoint for the entries filed under the value "投诉原因". Replies use the
     * shared DIC_LIST codes.
     */
    public static void requestComplainReasons(Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("val", "投诉原因");
        HttpUtils.post(MyUrl.getDictInfo, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_DIC_LIST_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_DIC_LIST_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same endpoint and reply codes as the complaint reasons. Only val differs, so the two replies
     * can only be told apart by content or by which request is outstanding.
     */
    public static void requestRefundReasons(Object tag, final Handler mHandler){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("val", "退款原因");
        HttpUtils.post(MyUrl.getDictInfo, params, tag, new HttpUtils.CallBack(){
            @Override
            public void onError(String Error) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_DIC_LIST_FAIL;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String Object) {
                if(mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_WHAT_DIC_LIST_SUCCESS;
                    msg.obj = Object;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sends the stored userId instead of an access token. The caller's callback gets the outcome
     * directly, so this method posts no Handler message and uses no ORDER_STATUS_NUM code.
     */
    public static void requestGetOrderStatusNum(Object tag, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        HttpUtils.post(MyUrl.getOrderStatusNum, params, tag, back);
    }

    /**
     * No token or user id is added here. type is sent as "payType" text, for example 1 becomes
     * "1", and "source" is always "Android".
     */
    public static void requestPayOrderData(String orderId, int type, Object tag, HttpUtils.CallBack back){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("orderId", orderId);
        params.put("payType",  type + "");
        params.put("source",  "Android");
        HttpUtils.post(MyUrl.getPayOrderData, params, tag, back);
    }

    /**
     * shopId + "" turns a null shopId into "null". activityName is fixed, so only serviceType,
     * shopId and the stored userId change between calls.
     */
    public static void getActivityQualification(int serviceType, String shopId, Object tag, HttpUtils.CallBack back) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", SharedPreferenceUtil.getStringData("userId"));
        params.put("activityName", "RatYearActivity");
        params.put("serviceType", serviceType + "");
        params.put("shopId", shopId + "");
        HttpUtils.post(MyUrl.getActivityQualification, params, tag, back);
    }

    /**
     * Posts an empty parameter map, and the caller's callback receives whatever the endpoint
     * returns.
     */
    public static void todayOverOrderNum(Object tag, HttpUtils.CallBack back){
        HashMap<String, String> params = new HashMap<String, String>();
        HttpUtils.post(MyUrl.todayOverOrderNum, params, tag, back);
    }

    /**
     * Also posts an empty map, to the getDictCurrentInfo URL rather than getDictInfo, so no val
     * key selects the entry here.
     */
    public static void getSaleTime(Object tag, HttpUtils.CallBack back){
        HashMap<String, String> params = new HashMap<String, String>();
        HttpUtils.post(MyUrl.getDictCurrentInfo, params, tag, back);
    }

}
