/*
 * Empty marker event for logout. Its type is the only information it carries.
 */
package com.zalnebex.cxcz.bean.event;

public class LogoutEvent {
}
