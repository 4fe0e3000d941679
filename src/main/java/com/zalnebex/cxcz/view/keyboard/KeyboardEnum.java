/*
 * Keys of a numeric keypad, each pairing an action type with a string value: ten digit keys whose
 * value is their digit, plus a delete key and a long-press delete key. getType tells what a key
 * does, and getValue carries the digit for add keys.
 */
package com.zalnebex.cxcz.view.keyboard;

/**
 * 支付密码键盘的按键：每个按键有动作类型（输入、删除、长按删除清空）和输入值
 */
public enum KeyboardEnum {
    one(ActionEnum.add, "1"),
    two(ActionEnum.add, "2"),
    three(ActionEnum.add, "3"),
    four(ActionEnum.add, "4"),
    five(ActionEnum.add, "5"),
    sex(ActionEnum.add, "6"),
    seven(ActionEnum.add, "7"),
    eight(ActionEnum.add, "8"),
    nine(ActionEnum.add, "9"),
    zero(ActionEnum.add, "0"),
    /**
     * The two delete keys carry their own names as values instead of digits.
     */
    del(ActionEnum.delete, "del"),
    longdel(ActionEnum.longClick, "longdel");

    /**
     * add inputs a value, while delete and longClick are the two deletion actions.
     */
    public enum ActionEnum {
        add, delete, longClick
    }

    private final ActionEnum type;
    private final String value;

    KeyboardEnum(ActionEnum type, String value) {
        this.type = type;
        this.value = value;
    }

    public ActionEnum getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
