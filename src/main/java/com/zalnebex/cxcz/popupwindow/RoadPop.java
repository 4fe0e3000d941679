/*
 * Builds and immediately shows a full-screen popup describing one road event taken from a
 * CxczRoadDetailMarkerBean. The constructor does everything in order: it inflates the layout, lets
 * ButterKnife fill the four view fields, picks an icon from the bean's type code, fills the three
 * texts, and then configures and shows the window. A touch on the content that reaches the root
 * view dismisses the popup. Creating an instance is enough to display it, so callers make no
 * separate show call.
 */
package com.zalnebex.cxcz.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadDetailMarkerBean;

public class RoadPop extends PopupWindow {

    /**
     * These four fields are assigned by ButterKnife.bind from the inflated view. They are null
     * until that call runs.
     */
    ImageView ivTypePwRoad;
    TextView tvTitlePwRoad;
    TextView tvContentPwRoad;
    TextView tvRoadPwRoad;

    public RoadPop(Context mContext, CxczRoadDetailMarkerBean bean) {
        super(mContext);
        //加载布局文件
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the root's layout_* attributes are not
        // applied. The window size comes from the setWidth and setHeight calls below.
        View view = inflater.inflate(R.layout.pw_road, null);
        //绑定控件
        ButterKnife.bind(this, view);
        //获取参数并赋值
        switch (bean.getType()){
            //施工
            case "102":
                ivTypePwRoad.setImageResource(R.mipmap.ic_iconshigong);
                break;
            //事故
            case "101":
                ivTypePwRoad.setImageResource(R.mipmap.ic_iconshigu);
                break;
            //分流
            case "103":
                ivTypePwRoad.setImageResource(R.mipmap.ic_iconfenliu);
                break;
            //管制
            case "109":
            case "110":
            case "112":
                ivTypePwRoad.setImageResource(R.mipmap.ic_iconguanzhi);
                break;
            //拥堵
            case "105":
                ivTypePwRoad.setImageResource(R.mipmap.ic_iconyongdu);
                break;
        }
        tvTitlePwRoad.setText(bean.getTitle());
        tvContentPwRoad.setText(bean.getContent());
        // The road is appended to a fixed label by string concatenation. A null road therefore
        // shows the label followed by "null".
        tvRoadPwRoad.setText("高速路: " + bean.getRoad());

        this.setContentView(view);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        // The popup is anchored at bottom-center with no offset. Because both dimensions are
        // MATCH_PARENT, it covers the whole window.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event. The first touch that reaches the root view,
                // normally ACTION_DOWN, closes the popup.
                dismiss();
                return true;
            }
        });
    }
}
