/*
 * Selectable tag with a count, a value text, a description, an int key and a selection flag, all
 * reset by the constructor.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class CxczServiceTagBean implements Serializable {

	public CxczServiceTagBean() {
		super();
		count = 0;
		value = "";
		des = "";
		key = 0;
		isSelect = false;
	}

	public int count;
	public String value;
	public String des;
	public int key;//请求服务的key，0或服务json的key
	public boolean isSelect;
}
