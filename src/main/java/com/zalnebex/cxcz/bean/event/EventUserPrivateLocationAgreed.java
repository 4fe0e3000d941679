/*
 * Empty serializable event signalling that the user agreed to the privacy terms. It carries no
 * data.
 */
package com.zalnebex.cxcz.bean.event;

import java.io.Serializable;

/**
 * 用户同意隐私协议
 */
public class EventUserPrivateLocationAgreed implements Serializable {

    public EventUserPrivateLocationAgreed() {
    }
}
