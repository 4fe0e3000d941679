/*
 * Shows car detail beans as rows, each with a nickname title, a plate number styled by plate
 * colour, and a colour-and-type description. Data arrives through updateAdapter, which copies it
 * into the adapter's own list. Row taps and delete taps go to the optional OnClickItemListener
 * together with the bound position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.car.CxczCarDetailBean;

import java.util.ArrayList;

public class CxczCarInfoAdapter extends RecyclerView.Adapter<CxczCarInfoAdapter.ViewHolder> {

    private ArrayList<CxczCarDetailBean> mList;
    private Context mContext;
    private OnClickItemListener mListener;

    public CxczCarInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and keeps the current rows. Otherwise the rows are replaced by a
     * copy, so later changes to the caller's list are not shown until the next call.
     */
    public void updateAdapter(ArrayList<CxczCarDetailBean> mList) {
        if (mList != null) {
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    public CxczCarDetailBean getItem(int position) {
        return mList.get(position);
    }

    /**
     * Callback for the two tap targets of a row: the delete icon and the rest of the row.
     */
    public interface OnClickItemListener {
        void onClickDelete(View v, int position);

        void onClickLayout(View v, int position);
    }

    public void setOnItemClickListener(OnClickItemListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_item_car_into, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CxczCarDetailBean bean = mList.get(position);
        // Appending an empty string turns a null nickname into the text "null" instead of
        // throwing.
        holder.tv_title.setText(bean.getSubCarDetail().nickName + "");
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickDelete(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickLayout(v, position);
                }
            }
        });
        // A plate colour of -1 gives black text with no background. Any other value is used as a
        // background resource id, with white text on top.
        int plateRes = bean.getPlateColor();
        if (plateRes == -1) {
            holder.tv_plate_no.setTextColor(0xff000000);
            holder.tv_plate_no.setBackground(null);
        } else {
            holder.tv_plate_no.setTextColor(0xffffffff);
            holder.tv_plate_no.setBackgroundResource(plateRes);
        }
        holder.tv_plate_no.setText(bean.carNum + "");
        holder.tv_desc.setText(bean.carColor + "  " + bean.carType);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        ImageView iv_delete;
        TextView tv_plate_no;
        TextView tv_desc;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
