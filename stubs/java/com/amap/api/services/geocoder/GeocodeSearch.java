// Stand-in for AMap search's GeocodeSearch: finds places by name and the city of a point in the stand-in data (ServiceData).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "amap";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Cities whose name matches, then POIs whose title holds the name; within the query's city if it has one. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        // Matches come only from the local ServiceData lists, and the listener always gets
        // CODE_AMAP_SUCCESS, even when nothing matches. AMap's search instead asks its web service
        // and passes an error code when a search fails.
        ServiceData.post(() -> {
            List<GeocodeAddress> found = new ArrayList<>();
            for (JSONObject city : ServiceData.list("cities")) {
                if (ServiceData.sameName(city.optString("name"), query.locationName) && inCity(city.optString("name"), query)) {
                    found.add(address(city, city));
                }
            }
            for (JSONObject poi : ServiceData.list("pois")) {
                JSONObject city = ServiceData.city(poi.optString("city"));
                if (!query.locationName.isEmpty() && poi.optString("title").contains(query.locationName)
                        && city != null && inCity(poi.optString("city"), query)) {
                    found.add(address(city, poi));
                }
            }
            if (listener != null) {
                listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    /** The city whose centre is nearest the point (within 100 km). */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        ServiceData.post(() -> {
            JSONObject city = ServiceData.nearestCity(query.point.getLatitude(), query.point.getLongitude());
            if (listener != null) {
                listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(city == null ? "" : city.optString("name"))),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean inCity(String cityName, GeocodeQuery query) {
        return query.city.isEmpty() || ServiceData.sameName(cityName, query.city);
    }

    private static GeocodeAddress address(JSONObject city, JSONObject place) {
        return new GeocodeAddress(city.optString("province"), city.optString("name"), city.optString("adcode"),
                new LatLonPoint(place.optDouble("lat"), place.optDouble("lng")));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
