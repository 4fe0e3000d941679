/*
 * Describes a road-traffic event met during navigation, with its location, type codes, jam and
 * closure lengths and lane data as public fields. setDirection compares the user's position and a
 * second position against the event location to decide whether the event lies ahead. If it does,
 * it writes a distance phrase into directionStr and sets isNeedBroadcast. getTitle maps eventType
 * to a heading, and getNodeBean builds a warning sentence from directionStr and the length fields.
 */
package com.zalnebex.cxcz.bean;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zalnebex.cxcz.utils.UtilBox;

import org.json.JSONObject;

/**
 * 导航路况事件
 */
public class CxczNaviEventBean extends BaseResponseBean {


    //alat : 36.341383
    //alon : 122.403391
    //closureLength : 1000
    //device_code :
    //device_type : 变分路段
    //direction : 63
    //ic_name : 马岚(马岚)
    //ic_xy : 122.337247,36.407148
    //jamLength : 1000
    //jamLevel : 1
    //lane_num : 1
    //lot : 121.428445
    //lant : 35.224559
    //pile_no : K1047
    //section : 东西走廊

   public double alat=0f;
    public double alon=0f;
    public int closureLength=0;
    public String deviceCode="";
    public String deviceType="";
    public int direction=0;
    public int dischargeTime=0;
    public String endTime="";
    public String eventCode="";
    public String eventPileNo="";
    public String eventTime="";
    public int eventType=0;
    public String id="";
    public int jamLength=0;
    public int jamLevel=0;
    public int laneNum=0;
    public double lat=0f;
    public double lon=0f;
    public String pileNo="";
    public String plate="";
    public String section="";
    public String targetId="";

    /**
     * This is the phrase in use until setDirection writes a distance-based one; getNodeBean puts
     * it at the start of the description.
     */
    public String directionStr="米处";
    public boolean isNeedBroadcast=false;
    /**
     * The JSON object is ignored here, so fields keep their defaults unless they are assigned
     * directly.
     */
    @Override
    public void parseContent(JSONObject obj) {

    }
    /**
     * 根据位置设置位置描述，是否启动广播
     * @param myLoc
     */
    public void setDirection(double[] myLoc, double[] otherLoc) {
        // Index 0 of each array is read as latitude and index 1 as longitude, the order the LatLng
        // constructor takes; an array shorter than two elements throws.
        double my_ax=myLoc[0];
        double my_ay=myLoc[1];

        double other_bx=otherLoc[0];
        double other_by=otherLoc[1];
        // Reset on every call, so a true result from an earlier call does not persist when the
        // event no longer counts as ahead.
        isNeedBroadcast =false;

        LatLng aLatLng=new LatLng(this.alat,this.alon);//路况位置
        float aDis= AMapUtils.calculateLineDistance(new LatLng(my_ax,my_ay),aLatLng);
        float bDis=AMapUtils.calculateLineDistance(new LatLng(other_bx,other_by),aLatLng);
            // A zero latitude or longitude for the user is treated as no position: directionStr
            // keeps its previous value and isNeedBroadcast stays false.
            if(!(my_ax==0||my_ay==0)){
                // The event counts as ahead when the user is farther from it than the second
                // position is, and is also farther from it in absolute degrees of latitude or of
                // longitude.
                if((aDis>bDis&&Math.abs(my_ax-this.alat)>Math.abs(other_bx-this.alat))||(aDis>bDis&&Math.abs(my_ay-this.alon)>Math.abs(other_by-this.alon))){//在路况后面,锁定前方
                    // Beyond 1000 m, the distance from the second position is converted to
                    // kilometres, passed as a string to UtilBox.distanceHundredMeterFormat, and
                    // shown in kilometres.
                    if(bDis>1000){//大于1千米
                        directionStr= "前方" + UtilBox.distanceHundredMeterFormat((double) bDis / 1000 + "") + "公里处";
                    }else{
                        // 按50米向上取整，最少50米
                        int hundredInteger = (int)bDis/50;
                        // The distance is rounded up to the next 50 m step with a minimum of 50.
                        // For example, 30 m gives 0 and so 50, 120 m gives 2 and so 150, and
                        // exactly 100 m gives 2 and so 150.
                        int hundred = hundredInteger < 1 ? 50 : (hundredInteger+1)*50;
                        directionStr= "前方" + hundred + "米处";
                    }
                    isNeedBroadcast =true;
                }
            }
    }

    /**
     * 获得标题
     */
    public String getTitle() {
        String title = "不明 路况";
        // eventType values 1 to 17 each have a heading; any other value, including the default 0,
        // keeps the unknown heading.
        switch (this.eventType) {
            case 1:
                title = "紧急停车 路况";
                break;
            case 2:
                title = "交通拥堵 路况";
                break;
            case 3:
                title = "车辆超速 路况";
                break;
            case 4:
                title = "交通事故 路况";
                break;
            case 5:
                title = "慢行车辆 情况";
                break;
            case 6:
                title = "行人 情况";
                break;
            case 7:
                title = "逆行车辆 情况";
                break;
            case 8:
                title = "抛洒物 情况";
                break;
            case 9:
                title = "合流车辆 情况";
                break;
            case 10:
                title = "危险变道 情况";
                break;
            case 11:
                title = "养护施工 路况";
                break;
            case 12:
                title = "交通事故封道 路况";
                break;
            case 13:
                title = "分流封道 路况";
                break;
            case 14:
                title = "团雾 路况";
                break;
            case 15:
                title = "火灾 路况";
                break;
            case 16:
                title = "路面结冰 路况";
                break;
            case 17:
                title = "滑坡 路况";
                break;
        }
        return title;
    }

    public NodeBean getNodeBean() {
        NodeBean nodeBean = new NodeBean();
        if (nodeBean.type == 0) {
            // Each optional clause is added only when its value is nonzero. For example, jamLength
            // 500 adds the jam clause with 500, while closureLength 0 adds nothing.
            String jamLen = jamLength == 0 ? "" : "，拥堵长度" + jamLength + "米";
            String closureLen = closureLength == 0 ? "" : "，道路封闭长度" + closureLength + "米";
            String dischargeDes = dischargeTime == 0 ? "" : "，预计在" + dischargeTime + "分钟后解除";
            nodeBean.des=directionStr +
                    "，第" + laneNum + "车道有车辆发生 不明" + jamLen + closureLen + dischargeDes + "，请谨慎驾驶！";

        } else {
            nodeBean.des =
                    directionStr +
                            "，第" + laneNum + "车道发现 不明，请谨慎驾驶！";
        }

        return nodeBean;
    }


    /**
     * Non-static inner class, so each instance is tied to an enclosing event bean; it carries an
     * icon resource id, the description text and a type flag.
     */
    public class NodeBean {

        public int picResId = 0;

        public String des = "";

        public int type = 0;//0交通事件，1电子信息


    }

}
