/*
 * Plain serializable holder for an id and eight double coordinates (Blon, Blat, Elon, Elat and the
 * Min/Max lon/lat pairs), all zero until callers set them.
 */
package com.zalnebex.cxcz.bean;

import java.io.Serializable;

public class CxczRequestRoutePlanMarkerBean implements Serializable{

	public String id = "";
	public double Blon = 0.0;
	public double Blat = 0.0;
	public double Elon = 0.0;
	public double Elat = 0.0;
	public double Minlon = 0.0;
	public double Minlat = 0.0;
	public double Maxlon = 0.0;
	public double Maxlat = 0.0;
}
