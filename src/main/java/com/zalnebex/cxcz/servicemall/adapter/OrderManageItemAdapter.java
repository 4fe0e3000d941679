/*
 * Lists orders through a BaseAdapter, one row per OrderItemBean. Each row shows the shop name,
 * product names, status text, an image, the total and a product count, plus up to two action
 * buttons. Rows are recycled through a ViewHolder kept in the view's tag, so every bind must
 * overwrite all visible state. Button labels come from the bean's getShowButtonStr, and the label
 * of the pressed button is passed back through the nested OnItemClickListener, so the caller
 * decides which action it means.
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
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;

import java.util.ArrayList;

/**
 * 订单管理
 */
public class OrderManageItemAdapter extends BaseAdapter {

    private final Context mContext;

    private ArrayList<OrderItemBean> mList;

    public OrderManageItemAdapter(Context mContext) {
        this.mContext = mContext;

        mList = new ArrayList<>();
    }

    /**
     * A null list leaves the rows as they are. Otherwise the list contents are replaced and the
     * attached view redraws.
     */
    public void updateAdapter(ArrayList<OrderItemBean> list) {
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
    public OrderItemBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View cacheView, ViewGroup parent) {
        ViewHolder view_holder;
        if (cacheView == null) {
            // No parent is given, so the root layout parameters from the row XML are not applied
            // at inflation.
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

            // The holder is stored on the row view, so a recycled row skips the findViewById
            // calls.
            cacheView.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) cacheView.getTag();
        }

        final OrderItemBean mItem = getItem(position);

        view_holder.tv_title.setText(mItem.shopName);
        view_holder.tv_names.setText(mItem.getProductNames());
        view_holder.tv_bill_status.setText(mItem.getStatusDescribe());
        GlideUtil.ShowImage(mContext, mItem.getProductImg(), view_holder.iv_img);
        view_holder.tv_money.setText(mItem.total + "");
        // Counts the entries in the order's product list: 3 entries give 共3件商品.
        view_holder.tv_num.setText("共" + mItem.getOrderProductList().size() + "件商品");

        //初始化按钮
        String[] strings = mItem.getShowButtonStr();
        // Zero labels hide the whole button row. One label shows only the first button. Two or
        // more labels show both buttons, and any label past the second is ignored.
        if (strings.length == 0) {
            view_holder.rl_button.setVisibility(View.GONE);
        } else {
            view_holder.rl_button.setVisibility(View.VISIBLE);
            view_holder.bt_right_0.setText(strings[0]);
            view_holder.bt_right_0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current button text is sent, so the caller tells actions apart by label
                    // rather than by button slot.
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

        // A tap on the row that no button takes reports only the row position.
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
     * Caches the row's child views; it is filled once, when the row is first inflated.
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
