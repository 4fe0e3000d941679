/*
 * One selectable car option that a picker shows by its item text. It carries a string value and
 * the status and type passed to the parent card constructor.
 */
package com.zalnebex.cxcz.bean.car;

import com.zalnebex.cxcz.bean.CxczCardBean;

import java.io.Serializable;

public class CxczCarChoseItemBean extends CxczCardBean implements Serializable {

    public CxczCarChoseItemBean() {
    }

    public CxczCarChoseItemBean(int status, String type) {
        super(status, type);
    }

    public String val = "";
    public String item = "";

    @Override
    public String getPickerViewText() {
        return item;
    }
}
