// Stand-in for AMap navigation's AMapNaviPath: a route of straight legs between its stops, timed at an assumed 80 km/h.
package com.amap.api.navi.model;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.ServiceData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private static final double SPEED_M_PER_S = 80 / 3.6;
    private static final double LINK_M = 500;
    private static final int MIN_LINKS_PER_STEP = 50;

    private final List<NaviLatLng> coords = new ArrayList<>();
    private final List<AMapNaviStep> steps = new ArrayList<>();
    private final int length;

    /** One step per leg between consecutive stops, each cut into links of at most 500 m (at least 50 links), named by the highway of the map data they run along. */
    public AMapNaviPath(List<NaviLatLng> stops) {
        List<JSONObject> roads = ServiceData.list("roads");
        double total = 0;
        coords.add(stops.get(0));
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i - 1), b = stops.get(i);
            double d = AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                    new LatLng(b.getLatitude(), b.getLongitude()));
            total += d;
            int n = Math.max(MIN_LINKS_PER_STEP, (int) Math.ceil(d / LINK_M));
            List<AMapNaviLink> links = new ArrayList<>();
            NaviLatLng from = a;
            for (int k = 1; k <= n; k++) {
                NaviLatLng to = new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n);
                List<NaviLatLng> linkCoords = new ArrayList<>();
                linkCoords.add(from);
                linkCoords.add(to);
                links.add(new AMapNaviLink(linkCoords, ServiceData.roadAt(roads, (from.getLatitude() + to.getLatitude()) / 2,
                        (from.getLongitude() + to.getLongitude()) / 2)));
                coords.add(to);
                from = to;
            }
            steps.add(new AMapNaviStep(links));
        }
        length = (int) Math.round(total);
    }

    /** Metres. */
    public int getAllLength() {
        return length;
    }

    /** Seconds. */
    public int getAllTime() {
        return (int) Math.round(length / SPEED_M_PER_S);
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public List<AMapNaviStep> getSteps() {
        return steps;
    }

    public String getLabels() {
        // The label is fixed here, whereas the real path's labels come from the route planner.
        return "直线";
    }
}
