// Stand-in for AMap search's PoiSearch: keyword search over the stand-in's POIs (ServiceData), by city, in pages.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** POIs whose title or address holds the keyword; of the query's city if it has one (page numbers from 1, 0 counts as 1). */
    public void searchPOIAsyn() {
        // The keyword search also runs over local ServiceData only. It always reports
        // CODE_AMAP_SUCCESS, whereas AMap's PoiSearch passes an error code when the request fails.
        ServiceData.post(() -> {
            List<PoiItem> matches = new ArrayList<>();
            List<String> otherCities = new ArrayList<>();
            for (JSONObject poi : ServiceData.list("pois")) {
                String cityName = poi.optString("city");
                JSONObject city = ServiceData.city(cityName);
                if (query.keyword.isEmpty() || city == null
                        || !(poi.optString("title").contains(query.keyword) || poi.optString("address").contains(query.keyword))) {
                    continue;
                }
                if (query.city.isEmpty() || ServiceData.sameName(cityName, query.city)) {
                    matches.add(new PoiItem(poi.optString("title"), poi.optString("address"),
                            new LatLonPoint(poi.optDouble("lat"), poi.optDouble("lng")), cityName, city.optString("province")));
                } else if (!otherCities.contains(cityName)) {
                    otherCities.add(cityName);
                }
            }
            int from = Math.min(matches.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
            List<PoiItem> page = new ArrayList<>(matches.subList(from, Math.min(matches.size(), from + query.pageSize)));
            if (listener != null) {
                listener.onPoiSearched(new PoiResult(query, page, otherCities), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageNum = 1;
        int pageSize = 20;

        /** The stand-in's POIs have no type, so type is only accepted. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
