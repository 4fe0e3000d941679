/*
 * Detail response for one service area. parseContent copies each same-named member of the result
 * object into the public fields, then converts three nested arrays into typed lists. Most of the
 * int status fields start at 1 and are also read with 1 as the fallback, so a missing key and an
 * unparsed bean look the same. Each nested list is parsed in its own try block, so a failure in
 * one list falls back to an empty list without stopping the others.
 */
package com.zalnebex.cxcz.bean.response;

import com.zalnebex.cxcz.bean.CxczServiceAreaFoods;
import com.zalnebex.cxcz.bean.CxczServiceAreaMarket;
import com.zalnebex.cxcz.bean.CxczServiceAreaShopProductVo;
import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class NResponseServiceDetailBean extends NBaseResponseBean implements Serializable {

    public String id = "";
    public String saName = "";
    public String dirName = "";
    public String type = "";
    public String roadId = "";
    public String roadName = "";
    public double piles = 0;
    public int dir = 0;
    public String person = "";
    public String tel = "";
    public String city = "";
    public String county = "";
    public double lon = 0.0;
    public double lat = 0.00;
    public double alon = 0.00;
    public double alat = 0.00;
    public String summary = "";//简介
    public String imgUrl = "";
    public String remark = "";
    public int status = 1;//无数据
    public String specialNote = "";
    public String descrip = "";
    public String reason = "";
    public String stay = "";
    public String refuel = "";
    public String repait = "";
    public String food = "";
    public String park = "";
    public String market = "";
    public String travel = "";
    /**
     * Raw strings copied as they are from the keys of the same names; nothing here checks or
     * changes them.
     */
    public String stUrl = "";
    public String rfUrl = "";
    public String rpUrl = "";
    public String cyUrl = "";
    public String mkUrl = "";
    public String bathroom ="";
    public int bathroomSta =1;//无数据
    public int staySta =1;//无数据
    public int refuelSta =1;//无数据
    public int repaitSta =1;//无数据
    public int foodSta =1;//无数据
    public int parkSta =1;//无数据
    public int travelSta =1;//无数据
    public int clearStatus =1;//无数据 、空闲状态，0无车位 1节假日车多3平时车少
    /**
     * Read with the two-argument getInt in parseContent, so a missing key gives JsonUtils' own
     * default rather than this initializer.
     */
    public int videoStatus =0;//无数据 0无视频 1有视频
    /**
     * parseContent never assigns this field, so it stays 0 unless other code sets it.
     */
    public int exOnlinFood =0;//无数据 是否提示有线上下单 0无 1有
    /**
     * The three lists start null and are assigned only when parseContent runs with a non-null
     * result object.
     */
    public ArrayList<CxczServiceAreaMarket> serviceAreaMarkets ;
    public ArrayList<CxczServiceAreaFoods> serviceAreaFoods;
    public ArrayList<CxczServiceAreaShopProductVo> shopProducts;



    @Override
    public void parseContent(JSONObject joResult , String joArrayOrStr) {
            // With a null result object, every field keeps its initial value.
            if (joResult != null) {
                id = JsonUtils.getString(joResult, "id");
                saName = JsonUtils.getString(joResult, "saName");
                dirName = JsonUtils.getString(joResult, "dirName");
                type = JsonUtils.getString(joResult,"type");
                // The third argument is the fallback for a missing key, and it matches the field
                // initializer. For example, an absent bathroomSta still reads as 1.
                bathroomSta = JsonUtils.getInt(joResult,"bathroomSta",1);
                staySta = JsonUtils.getInt(joResult,"staySta",1);
                refuelSta = JsonUtils.getInt(joResult,"refuelSta",1);
                repaitSta = JsonUtils.getInt(joResult,"repaitSta",1);
                foodSta = JsonUtils.getInt(joResult,"foodSta",1);
                parkSta = JsonUtils.getInt(joResult,"parkSta",1);
                travelSta = JsonUtils.getInt(joResult,"travelSta",1);
                // dir has no explicit fallback, unlike its neighbours.
                dir = JsonUtils.getInt(joResult, "dir");
                status = JsonUtils.getInt(joResult, "status",1);
                clearStatus = JsonUtils.getInt(joResult,"clearStatus",1);
                videoStatus = JsonUtils.getInt(joResult,"videoStatus");
                piles = JsonUtils.getDouble(joResult, "piles");
                lon = JsonUtils.getDouble(joResult, "lon");
                lat = JsonUtils.getDouble(joResult, "lat");
                alon = JsonUtils.getDouble(joResult, "alon");
                alat = JsonUtils.getDouble(joResult, "alat");
                roadId = JsonUtils.getString(joResult, "roadId");
                roadName = JsonUtils.getString(joResult, "roadName");
                person = JsonUtils.getString(joResult, "person");
                tel = JsonUtils.getString(joResult, "tel");
                city = JsonUtils.getString(joResult, "city");
                county = JsonUtils.getString(joResult, "county");
                summary = JsonUtils.getString(joResult, "summary");
                imgUrl = JsonUtils.getString(joResult, "imgUrl");
                remark = JsonUtils.getString(joResult, "remark");
                specialNote = JsonUtils.getString(joResult, "specialNote");
                descrip = JsonUtils.getString(joResult, "descrip");
                reason = JsonUtils.getString(joResult, "reason");
                stay = JsonUtils.getString(joResult, "stay");
                refuel = JsonUtils.getString(joResult, "refuel");
                repait = JsonUtils.getString(joResult, "repait");
                food = JsonUtils.getString(joResult, "food");
                park = JsonUtils.getString(joResult, "park");
                market = JsonUtils.getString(joResult, "market");
                travel = JsonUtils.getString(joResult, "travel");
                stUrl = JsonUtils.getString(joResult, "stUrl");
                rfUrl = JsonUtils.getString(joResult, "rfUrl");
                rpUrl = JsonUtils.getString(joResult, "rpUrl");
                cyUrl = JsonUtils.getString(joResult, "cyUrl");
                mkUrl = JsonUtils.getString(joResult, "mkUrl");
                bathroom = JsonUtils.getString(joResult, "bathroom");
                // Each nested array is taken as a JSON string and passed to Gson with its element
                // class. If Gson throws, the exception is printed and the field gets a new empty
                // list.
                String marketStr = JsonUtils.getString(joResult, "serviceAreaMarkets");
                try {
                    serviceAreaMarkets = GsonUtils.jsonToArrayList(marketStr, CxczServiceAreaMarket.class);

                }catch (Exception e){
                    e.printStackTrace();
                    serviceAreaMarkets = new ArrayList<CxczServiceAreaMarket>();
                }
                String foodsStr = JsonUtils.getString(joResult, "serviceAreaFoods");
                try {
                    serviceAreaFoods = GsonUtils.jsonToArrayList(foodsStr, CxczServiceAreaFoods.class);
                }catch (Exception e){
                    e.printStackTrace();
                    serviceAreaFoods = new ArrayList<CxczServiceAreaFoods>();

                }
                // Same pattern for shop products; this local holds the raw JSON string of the
                // array.
                String cxczServiceAreaShopProductVo = JsonUtils.getString(joResult, "shopProducts");
                try {
                    shopProducts = GsonUtils.jsonToArrayList(cxczServiceAreaShopProductVo, CxczServiceAreaShopProductVo.class);
                }catch (Exception e){
                    e.printStackTrace();
                    shopProducts = new ArrayList<CxczServiceAreaShopProductVo>();
                }
            }
    }

}
