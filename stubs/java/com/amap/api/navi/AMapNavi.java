// Stand-in for AMap navigation's AMapNavi: plans straight-leg driving routes (see AMapNaviPath) and starts guidance, telling its listeners on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

public class AMapNavi {
    /** Error code given for a request without start or end. */
    private static final int ERROR_NO_POINTS = 2;

    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int lastRouteId, selectedRouteId = -1;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
        main.post(listener::onInitNaviSuccess);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Flags of the wanted route kinds; the stand-in plans the same straight route for every strategy. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        // Returns these bit flags, unlike AMap, whose strategyConvert returns one of its numbered
        // route-planning strategies.
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** One route from the first start through the way points to the last end; false (and a failure report) without start or end. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        paths.clear();
        selectedRouteId = -1;
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            tell(l -> {
                l.onCalculateRouteFailure(ERROR_NO_POINTS);
                l.onCalculateRouteFailure(new AMapCalcRouteResult());
            });
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(to.get(to.size() - 1));
        int id = ++lastRouteId;
        paths.put(id, new AMapNaviPath(stops));
        selectedRouteId = id;
        tell(l -> {
            l.onCalculateRouteSuccess(new int[]{id});
            l.onCalculateRouteSuccess(new AMapCalcRouteResult());
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public boolean selectRouteId(int id) {
        if (!paths.containsKey(id)) {
            return false;
        }
        selectedRouteId = id;
        return true;
    }

    /** The stand-in speaks no guidance, so the setting is only accepted. */
    public void setUseInnerVoice(boolean use) {
    }

    /** Starts guidance on the selected route; false when there is none. */
    public boolean startNavi(int type) {
        if (!paths.containsKey(selectedRouteId)) {
            return false;
        }
        tell(l -> l.onStartNavi(type));
        return true;
    }

    /** Guidance moves nothing here, so stopping has nothing to end. */
    public void stopNavi() {
    }

    private void tell(Consumer<AMapNaviListener> call) {
        List<AMapNaviListener> copy = new ArrayList<>(listeners);
        main.post(() -> {
            for (AMapNaviListener l : copy) {
                call.accept(l);
            }
        });
    }
}
