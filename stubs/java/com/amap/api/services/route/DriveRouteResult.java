// Stand-in for AMap search's DriveRouteResult: only held, never filled, by the app.
package com.amap.api.services.route;

public class DriveRouteResult {
}
