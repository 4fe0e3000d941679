/*
 * Field-less event; CxczCircleAllCirclesFragment's refresh subscribes to it and rebuilds both
 * circle grids.
 */
package com.zalnebex.cxcz.circle.eventbean;

import java.io.Serializable;

public class EventCircleFocusSuccess implements Serializable {
}
