/*
 * Empty serializable event type; only its type carries meaning, not any data.
 */
package com.zalnebex.cxcz.servicemall.event;

import java.io.Serializable;

public class OrderComplainDoneEvent implements Serializable {
}
