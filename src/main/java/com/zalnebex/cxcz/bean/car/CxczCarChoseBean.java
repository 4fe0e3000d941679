/*
 * A serializable group of car choice items with a label, an int value that starts at -1, and an
 * item list that is created when first read.
 */
package com.zalnebex.cxcz.bean.car;

import java.io.Serializable;
import java.util.ArrayList;

public class CxczCarChoseBean implements Serializable {

    public String item = "";
    public int val = -1;
    public ArrayList<CxczCarChoseItemBean> list;

    /**
     * Creates and stores an empty list on first call, so this getter never returns null, although
     * reading the field directly still can.
     */
    public ArrayList<CxczCarChoseItemBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }
}
