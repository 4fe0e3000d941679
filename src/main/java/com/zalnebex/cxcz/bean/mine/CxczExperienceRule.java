/*
 * Holds one experience rule read from JSON and maps its integer source to a header icon and an
 * action label for display. The two lookups match the ones in CxczScoresRuleBean.
 */
package com.zalnebex.cxcz.bean.mine;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CxczExperienceRule extends NBaseResponseBean implements Serializable {
    public String depict = "";
    public int exSignType = 0;
    public int experience = 0;
    public String id = "";
    public int num = 0;
    public String remark = "";
    public int source = 0;
    public int status = 0;
    public int type = 0;

    @Override
    public void parseContent(JSONObject jsonObject, String str) {
        if (jsonObject != null) {
            this.depict = JsonUtils.getString(jsonObject, "depict");
            this.id = JsonUtils.getString(jsonObject, "id");
            this.remark = JsonUtils.getString(jsonObject, "remark");
            this.exSignType = JsonUtils.getInt(jsonObject, "exSignType");
            this.num = JsonUtils.getInt(jsonObject, "num");
            this.experience = JsonUtils.getInt(jsonObject, "experience");
            this.source = JsonUtils.getInt(jsonObject, "source");
            this.status = JsonUtils.getInt(jsonObject, "status");
            this.type = JsonUtils.getInt(jsonObject, "type");
        }
    }

    /**
     * Sources 2, 4, 6, 7, 8 and 9 each have their own icon. Every other value, including the
     * unparsed default 0, falls back to the comment icon.
     */
    public int getHeadRes() {
        int source = this.source;
        switch (source) {
            case 2:
                return R.mipmap.ic_head_first_bill;
            case 4:
                return R.mipmap.ic_head_sign;
            case 6:
                return R.mipmap.ic_head_share;
            case 7:
                return R.mipmap.ic_head_navi;
            case 8:
                return R.mipmap.ic_head_news;
            case 9:
                return R.mipmap.ic_head_online;
            default:
                return R.mipmap.ic_head_comment;
        }
    }

    /**
     * The nested conditional tests source against 2, 4, 6, 7 and 8 in turn and returns the label
     * of the first match. For example, source 6 passes the first two tests and yields "去分享".
     * Source 9 and any unlisted value give "", so 9 has an icon but no label.
     */
    public String getBtTxt() {
        int source = this.source;
        return source != 2 ? source != 4 ? source != 6 ? source != 7 ? source != 8 ? "" : "去阅读" : "去使用" : "去分享" : "去签到" : "去下单";
    }
}
