/*
 * Base view for the share layouts: a RelativeLayout whose map, big-image, data and lifecycle hooks
 * all do nothing by default. A subclass overrides only the hooks it uses, and a host can call
 * every hook on any subclass the same way.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;

public class LayoutShareAbstract extends RelativeLayout {
    public LayoutShareAbstract(Context context) {
        super(context);
    }

    public LayoutShareAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutShareAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null by default, which means the layout has no map to offer.
     */
    public AMap getAmap() {
        return null;
    }

    public ImageView getBigView() {
        return null;
    }

    public void setData(CxczShareDeliverData data) {

    }


    public void onCreate(Bundle savedInstanceState) {

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    public void onSaveInstanceState(Bundle outState) {

    }

    public void onLowMemory() {

    }
}
