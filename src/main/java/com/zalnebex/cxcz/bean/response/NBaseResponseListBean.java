/*
 * Response bean for a result that is itself a JSON array: parseContent turns the raw result string
 * into a list of T with GsonUtils.
 */
package com.zalnebex.cxcz.bean.response;

import com.zalnebex.cxcz.nutils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class NBaseResponseListBean<T> extends NBaseResponseBean implements Serializable {

    public ArrayList<T> mList = new ArrayList<T>();
    /**
     * Element class that Gson needs to build each T; the no-argument constructor leaves it null.
     */
    public Class<T> t;


    public NBaseResponseListBean() {

    }

    public NBaseResponseListBean(Class<T> tmpClass) {
        t = tmpClass;
    }

    @Override
    public void parseContent(JSONObject joResult , String joArrayOrStr) {
            //[joArrayOrStr:服务器中返回的result对应的json对象转换成json字符串]
            if (joArrayOrStr != null) {
                ArrayList<T> ary = GsonUtils.jsonToArrayList(joArrayOrStr,
                        t);
                // A null list from Gson leaves the earlier contents of mList untouched; otherwise
                // mList is replaced as a whole.
                if (ary != null) {
                    mList.clear();
                    mList.addAll(ary);
                }
            }
    }


}
