/*
 * Holds one recommended article read from JSON, together with its nested circle and member-level
 * beans, and resolves its video address. parseContent fills the flat fields first, then replaces
 * circle and memberLevel with fresh beans parsed from the "circle" and "memberLevel" objects.
 * Those two are private and read through getCircle and getMemberLevel. The getters create empty
 * instances when no parse has set them, so callers receive a non-null bean either way.
 */
package com.zalnebex.cxcz.circle.bean;

import android.text.TextUtils;

import com.zalnebex.cxcz.bean.mine.CxczMemberLevelRule;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CircleRecomItemBean extends NBaseResponseBean implements Serializable {

    public String circleId = "";
    public String title = "";
    public String content = "";
    public String images = "";
    /**
     * Private; callers get a usable address through getVideoUrl rather than this raw path.
     */
    private String videos = "";
    public String circleName = "";
    public String id = "";
    public String memberId = "";
    public String memberImg = "";
    public String memberName = "";

    public int uploadType;

    public int status;
    public int eshow;
    //文章图片高度
    public int height;
    //文章图片宽度
    public int width;
    public int recommend;
    public int eavnumNum = 0;
    public String createTime = "";//字段：createTime
    public String address = "";//地址
    public int isPraise = 0;//点赞状态
    public int isVote = 0;//投票状态
    public int praiseNum = 0;//字段：praiseNum
    /**
     * Private and possibly null before parsing; read it through getCircle.
     */
    private CircleAllCircleItemBean circle = null;//圈子
    public String opActivityId = "";//活动id
    private CxczMemberLevelRule memberLevel = null;//会员等级


    @Override
    public void parseContent(JSONObject jsonObject, String arg1) {
        createTime = JsonUtils.getString(jsonObject, "createTime");
        circleId = JsonUtils.getString(jsonObject, "circleId");//  圈子id ,
        title = JsonUtils.getString(jsonObject, "title");//  标题 ,
        content = JsonUtils.getString(jsonObject, "content");//  内容 ,
        images = JsonUtils.getString(jsonObject, "images");//  图片
        circleName = JsonUtils.getString(jsonObject, "circleName");//  圈子名称 ,
        id = JsonUtils.getString(jsonObject, "id");//  文章Id,
        memberId = JsonUtils.getString(jsonObject, "memberId");//  用户id,
        memberImg = JsonUtils.getString(jsonObject, "memberImg");//  用户头像,
        memberName = JsonUtils.getString(jsonObject, "memberName");//  用户名称 ,
        uploadType = JsonUtils.getInt(jsonObject, "uploadType");//上传方式
        status = JsonUtils.getInt(jsonObject, "status");
        eshow = JsonUtils.getInt(jsonObject, "eshow");
        height = JsonUtils.getInt(jsonObject, "height");//文章图片高度
        width = JsonUtils.getInt(jsonObject, "width");//文章图片宽度
        recommend = JsonUtils.getInt(jsonObject, "recommend");
        eavnumNum = JsonUtils.getInt(jsonObject, "eavnumNum");
        isVote = JsonUtils.getInt(jsonObject, "isVote");//投票状态
        videos = JsonUtils.getString(jsonObject, "videos");//视频
        address = JsonUtils.getString(jsonObject, "address");//地址
        opActivityId = JsonUtils.getString(jsonObject, "opActivityId");//活动id
        isPraise = JsonUtils.getInt(jsonObject, "isPraise");//点赞状态
        praiseNum = JsonUtils.getInt(jsonObject, "praiseNum");//点赞数

        // A new nested bean is built on every parse, so values from an earlier parse are not
        // carried over. If JsonUtils.getJSONObject gives null for a missing key,
        // CircleAllCircleItemBean.parseContent skips it and the nested fields keep their defaults.
        circle = new CircleAllCircleItemBean();
        circle.parseContent(JsonUtils.getJSONObject(jsonObject, "circle"), "");
        memberLevel = new CxczMemberLevelRule();
        memberLevel.parseContent(JsonUtils.getJSONObject(jsonObject, "memberLevel"), "");
    }

    /**
     * Creates an empty circle bean on first access when parseContent has not run, and stores it so
     * later calls return the same instance.
     */
    public CircleAllCircleItemBean getCircle() {
        if (circle == null) {
            circle = new CircleAllCircleItemBean();
        }
        return circle;
    }

    /**
     * Same lazy creation as getCircle, for the member-level rule.
     */
    public CxczMemberLevelRule getMemberLevel() {
        if (memberLevel == null) {
            memberLevel = new CxczMemberLevelRule();
        }
        return memberLevel;
    }

    /**
     * A null or empty videos value is first normalised to "", so startsWith cannot fail on null.
     * Full http addresses are returned unchanged; anything else gets MyUrl.baseImgVer2 prefixed
     * with no slash inserted, so "/v/a.mp4" becomes baseImgVer2 + "/v/a.mp4". An empty value
     * therefore returns baseImgVer2 alone.
     */
    public String getVideoUrl() {
        if (TextUtils.isEmpty(videos)) {
            videos = "";
        }
        if (videos.startsWith("http")) {
            return videos;
        }
        return MyUrl.baseImgVer2 + videos;
    }
}
