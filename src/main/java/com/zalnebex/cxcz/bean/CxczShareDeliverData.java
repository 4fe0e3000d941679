/*
 * Serializable bundle of map and road details handed between screens: search type, coordinates of
 * the location and of a click, title, road id and name, state, limit text, weather data and one
 * untyped extra object.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class CxczShareDeliverData implements Serializable{
	/**
	 * Starts at -1, the value the comment lists for "other", so a bean nobody sets counts as
	 * neither text nor map search.
	 */
	public int searchType = -1;//0:文字搜索；1 ：地图搜索 -1：其他
    public int type;
    public String bitmapUrl;
    public int isFromHome = 0;
    public String address = "";
    public double mLat;
    public double mLng;
    public double clickLat;
    public double clickLng;
    public String title = "";
    public String roadId = "";
    public String roadName = "";
    public String state = "";
    public String limitNum = "";
    public String weather = "";
    public String temperature = "";
    public int weatherCode = -1;
    
    /**
     * Typed as Object, so whatever is stored here must itself be serializable, or serializing the
     * bean throws NotSerializableException.
     */
    public Object object;
    /**
     * A fixed serialVersionUID keeps the serialized form readable as long as field changes stay
     * compatible.
     */
    private static final long serialVersionUID = 1232453105776623847L;
}
