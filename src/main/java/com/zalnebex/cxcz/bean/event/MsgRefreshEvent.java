/*
 * Empty marker event requesting a message refresh. Its type is the only information it carries.
 */
package com.zalnebex.cxcz.bean.event;

public class MsgRefreshEvent {
}
