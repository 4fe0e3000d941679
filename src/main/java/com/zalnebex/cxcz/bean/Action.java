/*
 * Parses a server action descriptor into an event name, the name of the action to perform, and an
 * optional payload bean. The "do" key names a sibling key whose JSON object is parsed into iData,
 * and the action name chooses the payload class: most names get the generic NBaseResponseBeanImp,
 * share gets CxczShareWebBean and circle detail gets CxczWebEventBean.
 * CxczAdvertisesVo.handleActionData builds one of these per tap and dispatches on event and
 * doString. The string constants here must therefore stay identical to the names it compares
 * against.
 */
package com.zalnebex.cxcz.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.nutils.JsonUtils;
import com.zalnebex.cxcz.nutils.LogUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class Action extends NBaseResponseBean implements Serializable {
    /**
     * DO_UNKNOW and EVENT_NOTHING share the value "nothing", so a "do" of "nothing" lands on the
     * DO_UNKNOW case and leaves iData null.
     */
    public static final String DO_UNKNOW = "nothing";
    public static final String EVENT_NOTHING = "nothing";
    public static final String EVENT_LOAD = "load";
    public static final String EVENT_CLICK = "click";
    public static final String EVENT_LONG_CLICK = "long_click";
    public static final String ACTION_FINISHPAGE = "action_finishpage";
    public static final String ACTION_SHARE = "action_share";
    public static final String ACTION_MINECOUPONS = "action_minecoupons";
    public static final String ACTION_SHANGGOU = "action_shanggou";
    public static final String ACTION_LUYOUQUAN = "action_luyouquan";
    public static final String ACTION_CIRCLE_DETAIL = "action_circle_detail";
    public static final String ACTION_LOGIN = "action_login";
    public static final String ACTION_HC_NEAR_TOLL = "action_hc_near_toll";
    public static final String ACTION_HC_NEAR_SERVICE = "action_hc_near_service";
    public static final String ACTION_HC_NEAR_ROAD_CONDITION = "action_hc_near_road_condition";
    public static final String ACTION_NAVIGATION = "action_navigation";
    public static final String ACTION_ETC_CENTER = "action_etc_center";
    public static final String ACTION_ELECTRICAL_EYE = "action_electrical_eye";
    public static final String ACTION_PECCANCY_QUERY = "action_peccancy_query";
    public static final String ACTION_SALE_OIL = "action_sale_oil";
    public static final String ACTION_CONE_BARREL = "action_cone_barrel";
    public static final String ACTION_SALE_OIL_WEB = "action_sale_oil_web";
    public static final String ACTION_CXYH5_FINE_PAY = "action_cxyh5_fine_pay";
    public static final String ACTION_CXYH5_YEAR_CHECK = "action_cxyh5_year_check";
    public static final String ACTION_CXYH5_OIL_CARD = "action_cxyh5_oil_card";
    public static final String ACTION_CXYH5_WASH_CAR = "action_cxyh5_wash_car";
    public static final String ACTION_XINLIAN_WASHCAR = "action_xinlian_washcar";
    public static final String ACTION_HIWAY_FEE_CHECK = "action_hiway_fee_check";
    public static final String ACTION_WISH_CIRCLE_ARTICLE_PUBLISH = "action_wish_circle_article_publish";
    /**
     * On a fresh instance, parsing that stops early keeps these defaults: a null object leaves
     * event empty, and an empty "do" leaves doString at DO_UNKNOW with iData null.
     */
    public String event = "";
    public NBaseResponseBean iData = null;
    public String doString = DO_UNKNOW;

    @Override
    public void parseContent(JSONObject jsonObject, String strBase64) {
        if (jsonObject == null) {
            return;
        }
        event = JsonUtils.getString(jsonObject, "event");
        // An event of "nothing" returns before "do" is read, so doString and iData keep whatever
        // they already held.
        if(event.equals(EVENT_NOTHING)) {
            return;
        }
        // Example: {"event":"click","do":"action_share","action_share":{...}} reads "action_share"
        // here and then the object under that same key below. That gives doString "action_share"
        // and a CxczShareWebBean payload.
        String s = JsonUtils.getString(jsonObject, "do");
        LogUtils.d("action parse s " + s);
        if(TextUtils.isEmpty(s)) {
            return;
        }
        JSONObject joDO = JsonUtils.getJSONObject(jsonObject, s);
        // doString is stored before the switch, so an unrecognised name is still kept and reaches
        // the dispatcher, just with a null iData from the default case.
        doString = s;
        LogUtils.d("action parse _do " + doString);
        switch (doString){
            case DO_UNKNOW:
                iData =  null;
            break;
            case ACTION_LUYOUQUAN:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            case ACTION_SHANGGOU:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            case ACTION_LOGIN:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            // CxczAdvertisesVo casts iData to CxczWebEventBean for this action, so the class
            // created here must stay in step with that cast.
            case ACTION_CIRCLE_DETAIL:
                iData = new CxczWebEventBean();
                iData.parseContent(joDO, "");
            break;
            case ACTION_MINECOUPONS:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            case ACTION_FINISHPAGE:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            // The dispatcher reads no payload for these names; they still get a generic bean, so
            // iData is non-null.
            case ACTION_HC_NEAR_TOLL:
            case ACTION_HC_NEAR_SERVICE:
            case ACTION_HC_NEAR_ROAD_CONDITION:
            case ACTION_NAVIGATION:
            case ACTION_ETC_CENTER:
            case ACTION_ELECTRICAL_EYE:
            case ACTION_PECCANCY_QUERY:
            case ACTION_SALE_OIL:
            case ACTION_SALE_OIL_WEB:
            case ACTION_CONE_BARREL:
            case ACTION_CXYH5_FINE_PAY:
            case ACTION_CXYH5_OIL_CARD:
            case ACTION_CXYH5_WASH_CAR:
            case ACTION_XINLIAN_WASHCAR:
            case ACTION_CXYH5_YEAR_CHECK:
            case ACTION_HIWAY_FEE_CHECK:
            case ACTION_WISH_CIRCLE_ARTICLE_PUBLISH:
                iData = new NBaseResponseBeanImp();
                iData.parseContent(joDO, "");
            break;
            case ACTION_SHARE:
                iData = new CxczShareWebBean();
                iData.parseContent(joDO, "");
                break;
            default:
                iData = null;
            break;
        }

    }



}
