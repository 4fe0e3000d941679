/*
 * Notice record that fills its fields from a JSON object and turns its stored image string into
 * full image URLs. parseContent copies each field by its key through JsonUtils. getImgUrl builds a
 * URL list from the comma-separated image string, and getImgUrlSingle takes the first entry of
 * that list. Call parseContent before the image getters, because imgUrl is set only there and
 * inside getImgUrl.
 */
package com.zalnebex.cxcz.bean.msg;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 公告bean
 */

public class CxczSgsBulletin extends NBaseResponseBean implements Serializable {

    public int agingSet = 0;
    public int eavnumNum = 0;
    public int isRead = 0;
    public int jpushEndNum = 0;
    public int jpushNum = 0;
    public int jpushStatus = 0;
    public int level = 0;
    public int praiseNum = 0;
    public int scanNum = 0;
    public int state = 0;
    public int type = 0;
    public int linkType = 0;

    public String city  = "";
    public String content = "";
    public String id = "";

    /**
     * Private raw value from the server. getImgUrl may overwrite it with the prefixed form.
     */
    private String imgUrl = "";
    public String linkUrl = "";
    public String province = "";
    public String releaseTime = "";
    public String title = "";
    public String userGroup ="";




    /**
     * Reads each field from the object by a fixed key and ignores keyName. What a missing key
     * gives depends on JsonUtils.
     */
    @Override
    public void parseContent( JSONObject jsonObject, String keyName ) {
        agingSet =  JsonUtils.getInt( jsonObject,"agingSet");
        eavnumNum =  JsonUtils.getInt( jsonObject,"eavnumNum");
        isRead =  JsonUtils.getInt( jsonObject,"isRead");
        jpushEndNum =  JsonUtils.getInt( jsonObject,"jpushEndNum");
        jpushNum =  JsonUtils.getInt( jsonObject,"jpushNum");
        jpushStatus =  JsonUtils.getInt( jsonObject,"jpushStatus");
        level =  JsonUtils.getInt( jsonObject,"level");
        praiseNum =  JsonUtils.getInt( jsonObject,"praiseNum");
        scanNum =  JsonUtils.getInt( jsonObject,"scanNum");
        state =  JsonUtils.getInt( jsonObject,"state");
        type =  JsonUtils.getInt( jsonObject,"type");
        linkType =  JsonUtils.getInt( jsonObject,"linkType");
        city =  JsonUtils.getString( jsonObject,"city");
        content =  JsonUtils.getString( jsonObject,"content");
        id =  JsonUtils.getString( jsonObject,"id");
        imgUrl =  JsonUtils.getString( jsonObject,"imgUrl");
        linkUrl =  JsonUtils.getString( jsonObject,"linkUrl");
        province =  JsonUtils.getString( jsonObject,"province");
        releaseTime =  JsonUtils.getString( jsonObject,"releaseTime");
        title =  JsonUtils.getString( jsonObject,"title");
        userGroup =  JsonUtils.getString( jsonObject,"userGroup");
    }

    /**
     * With a comma, every part gets MyUrl.baseImgVer2 in front, even parts that start with "http",
     * and the field is left as it was. For example, "a.jpg,b.jpg" gives [base+"a.jpg",
     * base+"b.jpg"]. An empty value gives an empty list.
     */
    public ArrayList<String> getImgUrl() {
        ArrayList<String> strings = new ArrayList<>();
        if (TextUtils.isEmpty(imgUrl)){
            return strings;
        } else {
            if (imgUrl.contains(",")){
                String[] split = imgUrl.split(",");
                for (int i = 0; i < split.length; i++) {
                    strings.add( MyUrl.baseImgVer2+split[i]);
                }
            }else {
                // For a single value the prefix is added only when the value does not start with
                // "http".
                if (!imgUrl.startsWith("http")){
                    // Writes the prefixed URL back into the field, so later calls start from it
                    // rather than from the raw path.
                    imgUrl = MyUrl.baseImgVer2+imgUrl;
                }
                strings.add(imgUrl);
            }

        }
        return strings;
    }

    /**
     * Returns the first URL that getImgUrl gives, or "" when the list is empty. Because it calls
     * getImgUrl, it can also rewrite the stored single path.
     */
    public String getImgUrlSingle() {
        ArrayList<String> imgUrl = getImgUrl();
        if (imgUrl.size() != 0){
            return  imgUrl.get(0);
        }else {
            return "";
        }

    }

}
