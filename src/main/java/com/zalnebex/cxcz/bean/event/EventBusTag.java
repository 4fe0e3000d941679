/*
 * String tags naming refresh, finish and praise events posted through an event bus. Each
 * constant's value equals its own name.
 */
package com.zalnebex.cxcz.bean.event;

public class EventBusTag {
    public static final String CLASS_REFRESH = "CLASS_REFRESH";

    public static final String REFRESH_FOUS_ROAD = "REFRESH_FOUS_ROAD";

    public static final String REFRESH_FOUS_TOLL = "REFRESH_FOUS_TOLL";

    public static final String REFRESH_FOUS_SERVICE = "REFRESH_FOUS_SERVICE";

    public static final String REFRESH_COMMENTS = "REFRESH_COMMENTS";

    public static final String FINISF_REFRESH = "FINISF_REFRESH";
    public static final String HD_ZAN = "HD_ZAN";
}
