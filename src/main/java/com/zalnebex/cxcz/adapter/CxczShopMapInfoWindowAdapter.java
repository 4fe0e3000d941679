/*
 * Builds the AMap info window shown above a map marker from the CxczShopMapMarkerBean attached to
 * that marker. getInfoWindow picks a layout by the bean's type: 3 gets the service layout and any
 * other value gets the shop layout. Each layout is inflated at most once and then reused, and
 * render fills it in. render sets the texts, the image, the top layout's width and a click
 * handler. The click handler opens a detail screen for types 1, 2 and 3 and does nothing for other
 * types. Because the views are cached, each render overwrites the last marker's content and
 * replaces its click listener.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.bean.CxczShopMapMarkerBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.servicemall.activity.CxczRestaurantDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczSuperMarketDetailActivity;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;

public class CxczShopMapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private final Context mContext;
    /**
     * Both views stay null until the first marker of their kind is shown, and after that they are
     * reused for every later marker.
     */
    private View infoWindow_shop = null;
    private View infoWindow_service = null;

    public CxczShopMapInfoWindowAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        CxczShopMapMarkerBean bean = (CxczShopMapMarkerBean) marker.getObject();
        View view;
        // Type 3 markers share the service view and all other types share the shop view, so both
        // cached views can exist at the same time.
        if (bean.getType() == 3) {
            if (infoWindow_service == null) {
                infoWindow_service = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_shop_map_infowindow_service,
                        null);
            }
            view = infoWindow_service;
        } else {
            if (infoWindow_shop == null) {
                infoWindow_shop = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_shop_map_infowindow, null);
            }
            view = infoWindow_shop;
        }


        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow always returns a view, so the map uses that whole window and this
        // content-only hook returns null.
        return null;
    }


    /**
     * Fills a window view from the marker's bean. Both layouts must contain every id looked up
     * below, because a missing view makes its setText or setVisibility call throw
     * NullPointerException.
     */
    public void render(Marker marker, View view) {
        View markerTopLayout = view.findViewById(R.id.marker_top_layout);
        TextView tvFoodName = view.findViewById(R.id.tv_food_name);
        TextView tvSname = view.findViewById(R.id.tv_sname);
        TextView tvRname = view.findViewById(R.id.tv_rname);
        TextView tvDistance = view.findViewById(R.id.tv_distance);
        TextView tvBottomFoodName = view.findViewById(R.id.tv_bottom_food_name);
        ImageView ivImg1 = view.findViewById(R.id.iv_img_1);
        view.findViewById(R.id.tv_buy_layout);

        final CxczShopMapMarkerBean smb = (CxczShopMapMarkerBean) marker.getObject();
        tvRname.setText(smb.getRoadName());
        tvSname.setText(smb.getShopName() + "有售");
        // Distance gets a fixed unit suffix, so a distance of 1.2 shows as "1.2km".
        tvDistance.setText(smb.getDistance() + "km");
        tvBottomFoodName.setText(smb.getProductName());
        //按屏幕宽度设置顶部布局宽度
        int backViewWidth = getBackViewWidth();
        // The width is only applied when positive, which means the screen is wider than the two
        // side margins. Otherwise the layout keeps its XML width. The cast requires the top
        // layout's parent to be a RelativeLayout.
        if (backViewWidth > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) markerTopLayout.getLayoutParams();
            layoutParams.width = backViewWidth;
            markerTopLayout.setLayoutParams(layoutParams);
        }

        // Visibility of the shop-name line is set on every render because the cached view keeps
        // whatever state the previous marker left.
        if (smb.getType() == 3) {
            tvFoodName.setText(smb.getServiceName());
            tvBottomFoodName.setText(smb.getServiceName());
            tvSname.setVisibility(View.GONE);
            GlideUtil.ShowRoundCornerImg(mContext, smb.getAllServiceImgUrl(), ivImg1, 6,
                    R.mipmap.food_map_marker_service_ic_l);
        } else {
            tvFoodName.setText(smb.getProductName());
            tvBottomFoodName.setText(smb.getProductName());
            tvSname.setVisibility(View.VISIBLE);
            GlideUtil.ShowRoundCornerImg(mContext, smb.getAllImgUrl(), ivImg1, 6,
                    R.mipmap.food_map_marker_service_ic_l);
        }


        // The listener captures this render's bean and replaces any earlier one. Restaurant and
        // supermarket screens receive the shop id under "id", and the service screen receives the
        // service id under "sid".
        markerTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (smb.getType() == 1) {
                    Intent intent = new Intent(mContext, CxczRestaurantDetailActivity.class);
                    intent.putExtra("id", smb.getShopId());
                    mContext.startActivity(intent);
                } else if (smb.getType() == 2) {
                    Intent intent = new Intent(mContext, CxczSuperMarketDetailActivity.class);
                    intent.putExtra("id", smb.getShopId());
                    mContext.startActivity(intent);
                } else if (smb.getType() == 3) {
                    Intent intent = new Intent(mContext, CxczServiceDetailMutiActivity.class);
                    intent.putExtra("sid", smb.getService_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /***计算InfoWindow背景的宽度*/
    private int getBackViewWidth() {
        // Reads the default display's width in pixels each time it is called.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //屏幕宽度减去左右边距
        int normal = dm.widthPixels - CommonUtils.dip2px(mContext, 50) * 2;
        UtilBox.Log("展开布局背景width=" + normal);
        return normal;
    }
}
