/*
 * Plain holder for a service entry with a layout type and an optional question list.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;
import java.util.List;

public class CxczCustomServiceBean implements Serializable {
	public int layoutType = 0;
	public String id = "";
	public String content = "";
	public List<CxczQuestionBean> mList = null;
}
