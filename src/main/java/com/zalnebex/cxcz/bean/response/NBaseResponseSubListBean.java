/*
 * Response bean for a result object that wraps an item array under the field named by key, plus a
 * total count. parseContent fills mList from that array and total from the total field.
 */
package com.zalnebex.cxcz.bean.response;

import com.zalnebex.cxcz.nutils.GsonUtils;
import com.zalnebex.cxcz.nutils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class   NBaseResponseSubListBean<T> extends NBaseResponseBean implements Serializable {

    public Class<T> t;
    public String key = "records";//请求返回的json数组字段名，默认为'records'
    public ArrayList<T> mList = new ArrayList<T>();
    public int total ;//返回的总条数

    public NBaseResponseSubListBean() {

    }

    public NBaseResponseSubListBean(Class<T> tmpClass) {
        t = tmpClass;
    }


    /**
     * To read an array stored under another name, set key before parseResultJson runs. A null
     * parse keeps the old mList, while total is read either way.
     */
    @Override
    public void parseContent( JSONObject joResult , String joArrayOrStr) {
            if (joResult != null) {
                String str = JsonUtils.getString(joResult, key);
                ArrayList<T> aList = GsonUtils.jsonToArrayList(str,
                        t);
                if (aList != null) {
                    mList.clear();
                    mList.addAll(aList);
                }
                total = JsonUtils.getInt(joResult, "total");

            }
    }


}
