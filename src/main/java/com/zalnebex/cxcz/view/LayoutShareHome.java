/*
 * Share layout that shows a big image above a legend of icon-and-label rows picked by the search
 * type. Each constructor inflates the layout and keeps references to the image and the legend
 * container. setData then fills the beans list for the type and turns each bean into a TextView in
 * that container, or hides the container when no type matched. The layout has no map, so getAmap
 * returns null and the lifecycle hooks stay as the inherited no-ops.
 */
package com.zalnebex.cxcz.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczShareDeliverData;
import com.zalnebex.cxcz.nutils.CommonUtils;

import java.util.ArrayList;

public class LayoutShareHome extends LayoutShareAbstract {
    private Context mContext;
    /**
     * Legend entries for the current search type. It is cleared at the start of each setData call,
     * so the list holds only that call's entries.
     */
    ArrayList<Bean> beans = new ArrayList<>();
    private int searchType;
    private LinearLayout ll_signs;
    private ImageView iv_big_pic;

    public LayoutShareHome(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutShareHome(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutShareHome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        this.mContext = context;
        // The layout is inflated with no parent, so the root element's own layout attributes are
        // dropped and addView gives it default params.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_share_home, null);
        iv_big_pic = (ImageView) view.findViewById(R.id.iv_big_pic);
        ll_signs = (LinearLayout) view.findViewById(R.id.ll_signs);
        addView(view);
    }

    @Override
    public ImageView getBigView() {
        return iv_big_pic;
    }

    public void setData(CxczShareDeliverData data) {

        searchType = data.searchType;

        beans.clear();
        // Search type 3 gives four toll-station entries, 2 gives two service-area entries and 4
        // gives six road-condition entries. Any other value leaves the list empty.
        if (searchType == 3) {
            beans.add(new Bean(R.mipmap.ic_toll_marker_close, "收费站关闭"));
            beans.add(new Bean(R.mipmap.ic_toll_marker_open, "收费站开启"));
            beans.add(new Bean(R.mipmap.ic_toll_marker_half, "收费站部分开启"));
            beans.add(new Bean(R.mipmap.ic_toll_marker_half, "收费站部分关闭"));
        } else if (searchType == 2) {
            beans.add(new Bean(R.mipmap.ic_service_open, "服务区开启"));
            beans.add(new Bean(R.mipmap.ic_service_close, "服务区关闭"));
        } else if (searchType == 4) {
            beans.add(new Bean(R.mipmap.ic_iconshigu, "交通事故"));
            beans.add(new Bean(R.mipmap.ic_iconshigong, "养护施工"));
            beans.add(new Bean(R.mipmap.ic_iconfenliu, "分流信息"));
            beans.add(new Bean(R.mipmap.ic_iconetc, "ETC关闭"));
            beans.add(new Bean(R.mipmap.ic_iconyongdu, "拥堵信息"));
            beans.add(new Bean(R.mipmap.ic_iconguanzhi, "交通管制"));
        }

        // An empty list means there is no legend to show, so the container is hidden instead of
        // filled.
        if (beans.size() == 0) {
            ll_signs.setVisibility(GONE);
        } else {
            addviews(beans);
        }

    }

    class Bean {
        public int resId;
        public String text;

        public Bean(int resId, String text) {
            this.resId = resId;
            this.text = text;
        }
    }


    private void addviews(ArrayList<Bean> beans) {
        for (Bean bean : beans) {
            TextView textView = new TextView(mContext);
            ll_signs.addView(textView);


            textView.setText(bean.text);
            textView.setTextSize(9);
            textView.setTextColor(Color.BLACK);

            Drawable drawable = getResources().getDrawable(bean.resId);
            // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws nothing without bounds. The 12 dp size is converted to pixels for the
            // device.
            drawable.setBounds(0, 0, CommonUtils.dip2px(mContext, 12),
                    CommonUtils.dip2px(mContext, 12));
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(3);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This cast holds only because the view was already added to the LinearLayout, which
            // gave it LinearLayout.LayoutParams. The margin is in pixels, not dp.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            params.topMargin = 10;
        }


    }

    public AMap getAmap() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }
}
