/*
 * Event object carrying one int type code given to the constructor; the class defines codes 1 and
 * 2 for article deletion and the spring vote activity.
 */
package com.zalnebex.cxcz.circle.eventbean;

import java.io.Serializable;

public class EventCircleChange implements Serializable {
    public static final int TYPE_DELETE_CIRCLE_ARTICLE = 1;//删除文章
    public static final int TYPE_ACTIVITY_SPRING_VOTE = 2;//活动:春季投票

    public int type = -1;

    public EventCircleChange(int type) {
        this.type = type;
    }
}
