/*
 * Pairs an int id with a display name for Android-PickerView; getPickerViewText returns cardName,
 * so that is the text the picker shows.
 */
package com.zalnebex.cxcz.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * 选择器条目：id 与显示名称（省份简称、字母、车型等）
 */
public class CxczCardBean implements Serializable, IPickerViewData {

    private int id;
    private String cardName;

    /**
     * Leaves id 0 and cardName null.
     */
    public CxczCardBean() {
    }

    public CxczCardBean(int id, String cardName) {
        this.id = id;
        this.cardName = cardName;
    }

    public int getId() {
        return id;
    }

    public String getCardName() {
        return cardName;
    }

    @Override
    public String getPickerViewText() {
        return cardName;
    }
}
