/*
 * Lists refund orders with the same row layout and behaviour as the order list. Each
 * OrderRefundItemBean supplies the shop name, product names, status text, image, total, product
 * count and up to two button labels. Recycled rows keep their ViewHolder in the view tag. The
 * nested OnItemClickListener, a type separate from the order list's, receives row taps and the
 * text of whichever button was pressed.
 */
package com.zalnebex.cxcz.servicemall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.OrderRefundItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 订单管理
 */
public class OrderManageRefundItemAdapter extends BaseAdapter {

    private final Context mContext;

    private ArrayList<OrderRefundItemBean> mList;


    public OrderManageRefundItemAdapter(Context mContext) {
        this.mContext = mContext;

        mList = new ArrayList<>();
    }

    /**
     * A null list is ignored. An empty list empties the adapter, and the view is told to redraw.
     */
    public void updateAdapter(ArrayList<OrderRefundItemBean> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {

        void onLayoutClick(int position);

        void onButton0Click(int position, String value);

        void onButton1Click(int position, String value);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public OrderRefundItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids carry no identity across updates.
        return position;
    }

    @Override
    public View getView(final int position, View cacheView, ViewGroup parent) {
        ViewHolder view_holder;
        // Only a fresh row is inflated and searched for its views; otherwise cacheView is reused.
        if (cacheView == null) {
            // Shares the order-list row layout, so both adapters depend on the same view ids.
            cacheView = LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_order_manage, null);
            view_holder = new ViewHolder();

            view_holder.tv_title = (TextView) cacheView.findViewById(R.id.tv_title);
            view_holder.tv_names = (TextView) cacheView.findViewById(R.id.tv_names);
            view_holder.tv_bill_status = (TextView) cacheView.findViewById(R.id.tv_bill_status);
            view_holder.iv_img = (ImageView) cacheView.findViewById(R.id.iv_img);
            view_holder.tv_money = (TextView) cacheView.findViewById(R.id.tv_money);
            view_holder.tv_num = (TextView) cacheView.findViewById(R.id.tv_num);
            view_holder.rl_button = (RelativeLayout) cacheView.findViewById(R.id.rl_button);
            view_holder.bt_right_0 = (Button) cacheView.findViewById(R.id.bt_right_0);
            view_holder.bt_right_1 = (Button) cacheView.findViewById(R.id.bt_right_1);

            cacheView.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) cacheView.getTag();
        }

        // The item is looked up after the holder is ready. Every field below is rewritten, since
        // the row may still show another order's data.
        final OrderRefundItemBean mItem = getItem(position);

        view_holder.tv_title.setText(mItem.shopName);
        view_holder.tv_names.setText(mItem.getProductNames());
        view_holder.tv_bill_status.setText(mItem.getStatusDescribe());
        GlideUtil.ShowImage(mContext, mItem.getProductImg(), view_holder.iv_img);
        view_holder.tv_money.setText(mItem.total + "");
        // Shows the size of the product list, for example 2 entries give 共2件商品.
        view_holder.tv_num.setText("共" + mItem.getOrderProductList().size() + "件商品");

        //初始化按钮
        String[] strings = mItem.getShowButtonStr();
        // Button layout follows the label count: 0 hides rl_button, 1 shows bt_right_0 and hides
        // bt_right_1, and 2 or more fill both buttons from the first two labels.
        if (strings.length == 0) {
            view_holder.rl_button.setVisibility(View.GONE);
        } else {
            view_holder.rl_button.setVisibility(View.VISIBLE);
            view_holder.bt_right_0.setText(strings[0]);
            // The listener is set again on each bind because it captures this call's position.
            view_holder.bt_right_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the text off the clicked button at tap time and forwards it with the
                    // position.
                    if (mListener != null)
                        mListener.onButton0Click(position, ((Button) v).getText().toString());
                }
            });

            if (strings.length > 1) {
                view_holder.bt_right_1.setVisibility(View.VISIBLE);
                view_holder.bt_right_1.setText(strings[1]);
                view_holder.bt_right_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onButton1Click(position, ((Button) v).getText().toString());
                    }
                });

            } else {
                view_holder.bt_right_1.setVisibility(View.GONE);
            }
        }

        // Row taps go to onLayoutClick with the bound position.
        cacheView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onLayoutClick(position);
            }
        });

        return cacheView;
    }

    /**
     * Plain holder of the row's child views, attached to the row through setTag.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_names;
        TextView tv_bill_status;
        ImageView iv_img;
        TextView tv_money;
        TextView tv_num;
        RelativeLayout rl_button;
        Button bt_right_0;
        Button bt_right_1;
    }
}
