/*
 * Shows a full-screen, bottom-anchored popup with one commodity's title, description, stock and
 * sold counts, price, image and chosen quantity, plus add, reduce and close controls. The
 * constructor inflates the layout, fills it from the item, wires the listeners and displays the
 * window at once, so creating the object is enough to show it. Add and reduce taps only pass the
 * item's object on to the caller's listener. The count on screen changes only when the caller
 * updates the item and then calls refreshData.
 */
package com.zalnebex.cxcz.servicemall.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

public class CommodityDetailPopWindow extends PopupWindow{
    private final Context context;
    /**
     * Kept so refreshData can read the selected count again from the same item after the caller
     * has changed it.
     */
    private final LayoutCommodityCommonData item;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_stock_num;
    private ImageView iv_img;
    private TextView tv_money;
    private TextView tv_chose_num;
    private ImageView iv_reduce;
    private ImageView iv_add;
    private ImageView iv_close;



    public CommodityDetailPopWindow(Context context, final LayoutCommodityCommonData item, final OnClickListener mListener) {
        super(context);
        this.context = context;
        this.item = item;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = layoutInflater.inflate(R.layout.popwindow_commodity_detail, null);
        tv_title = v.findViewById(R.id.tv_title);
        tv_content = v.findViewById(R.id.tv_content);
        tv_stock_num = v.findViewById(R.id.tv_stock_num);
        iv_img = v.findViewById(R.id.iv_img);
        tv_money = v.findViewById(R.id.tv_money);
        tv_chose_num = v.findViewById(R.id.tv_chose_num);
        iv_reduce = v.findViewById(R.id.iv_reduce);
        iv_add = v.findViewById(R.id.iv_add);
        iv_close = v.findViewById(R.id.iv_close);

        tv_title.setText(item.title);
        tv_content.setText(item.content);
        // With stock_num 12 and stock_sold_num 3, the label reads "库存:12 | 已售出:3".
        tv_stock_num.setText("库存:" + item.stock_num + " | 已售出:" + item.stock_sold_num);
        tv_money.setText(item.money + "");
        tv_chose_num.setText(item.getSelectNum() + "");
        // A zero count hides the reduce button and the count label, so the quantity cannot be
        // lowered from zero here. INVISIBLE keeps their layout space. refreshData repeats the same
        // rule.
        if (item.getSelectNum() == 0){
            iv_reduce.setVisibility(View.INVISIBLE);
            tv_chose_num.setVisibility(View.INVISIBLE);
        }else {
            iv_reduce.setVisibility(View.VISIBLE);
            tv_chose_num.setVisibility(View.VISIBLE);
        }
        GlideUtil.ShowRoundCornerImg(context, item.img_url, iv_img,6);
        iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the taps do nothing.
                if (mListener != null) {
                    mListener.onClickReduce(item.object);
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickAdd(item.object);
                }
            }
        });
        // Tapping the view with id "view" closes the popup, as the close icon below does.
        v.findViewById(R.id.view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommodityDetailPopWindow.this.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommodityDetailPopWindow.this.dismiss();
            }
        });

        this.setContentView(v);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take the back key and touches. Outside touches are off, and the
        // window covers the whole screen anyway.
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // An ARGB colour with partial alpha over black, which dims whatever lies behind the
        // full-screen window.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        //设置PopupWindow显示的位置为：屏幕的底部;
        this.showAtLocation(v, Gravity.BOTTOM, 0,0);

    }

    /**
     * Call this after the item's selected count changes, for example after onClickAdd. A count
     * going from 0 to 1 makes the reduce button and the count visible again.
     */
    public void refreshData(){
        tv_chose_num.setText(item.getSelectNum() + "");
        if (item.getSelectNum() == 0){
            iv_reduce.setVisibility(View.INVISIBLE);
            tv_chose_num.setVisibility(View.INVISIBLE);
        }else {
            iv_reduce.setVisibility(View.VISIBLE);
            tv_chose_num.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Callback for the quantity buttons; each method receives item.object, not the item itself.
     */
    public interface OnClickListener {
        void onClickAdd(Object _Object);
        void onClickReduce(Object _Object);
    }
}
