/*
 * Serializable holder for search criteria: an id, two type codes and the search text.
 */
package com.zalnebex.cxcz.servicemall.bean;

import java.io.Serializable;

public class SearchDeliverBean implements Serializable {
    //搜索信息
    public String oid = "";
    public int type = 0;
    public int supplyType = 0;
    public String searchStr = "";
}
