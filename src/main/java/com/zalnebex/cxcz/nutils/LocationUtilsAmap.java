/*
 * Runs one-shot, high-accuracy AMap location requests through a single client and listener kept in
 * static fields. startOnceLocation stores the caller's callback, builds the client on first use
 * and starts it. The listener turns each result into a CxczLocationBean and passes it to whichever
 * callback is current. removeListenerAndCallback clears the callback and destroys the client, so
 * the next start builds a new one.
 */
package com.zalnebex.cxcz.nutils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.bean.CxczLocationBean;
import com.zalnebex.cxcz.bean.event.LocationSuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 高德单次定位，结果交给最近一次传入的回调；定位成功时还发出 LocationSuccessEvent
 */
public class LocationUtilsAmap {

    public interface LocationCallBack {
        void onSuccess(CxczLocationBean locationBean, AMapLocation aMapLocation);

        void onFail(int errorCode, String errorInfo);
    }

    private static AMapLocationClient client;
    /**
     * Only one callback is held, so a second startOnceLocation before the first result replaces it
     * and the result goes to the newer caller.
     */
    private static LocationCallBack callBack;

    private static final AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // The field is read once into a local, so a clear from removeListenerAndCallback
            // between the null check and the calls cannot cause a null dereference.
            LocationCallBack cb = callBack;
            if (cb == null || location == null) {
                return;
            }
            // An error code of 0 means success; the EventBus post comes after onSuccess and
            // carries only the city.
            if (location.getErrorCode() == 0) {
                CxczLocationBean bean = new CxczLocationBean();
                bean.latitude = location.getLatitude();
                bean.longitude = location.getLongitude();
                bean.province = location.getProvince();
                bean.city = location.getCity();
                bean.county = location.getDistrict();
                bean.detail = location.getStreet();
                cb.onSuccess(bean, location);
                EventBus.getDefault().post(new LocationSuccessEvent(bean.city));
            } else {
                cb.onFail(location.getErrorCode(), location.getErrorInfo());
            }
        }
    };

    public static void startOnceLocation(LocationCallBack locationCallBack) {
        callBack = locationCallBack;
        if (client == null) {
            // The client is built from the application context, so the static field does not hold
            // on to a page.
            client = new AMapLocationClient(MyApplication.getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(listener);
        }
        client.startLocation();
    }

    /** 页面销毁时调用：丢弃回调并释放定位客户端 */
    public static void removeListenerAndCallback() {
        callBack = null;
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }
}
