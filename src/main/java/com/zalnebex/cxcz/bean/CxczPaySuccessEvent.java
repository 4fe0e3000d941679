package com.zalnebex.cxcz.bean;

/**
 * 支付成功通知事件
 */
public class CxczPaySuccessEvent {
}
