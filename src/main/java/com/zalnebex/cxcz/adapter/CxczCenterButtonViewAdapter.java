/*
 * Shows button groups, one row per CxczCenterButtonViewBean. Each row holds a five-column grid
 * filled by a CxczFindMoreClassAdapter built from the bean's list. Taps inside a grid are only
 * logged and sent as analytics events, with an id built from the row and the tapped cell.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczCenterButtonViewBean;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

public class CxczCenterButtonViewAdapter extends RecyclerView.Adapter<CxczCenterButtonViewAdapter.ViewHolder> {


    Context context;
    private ArrayList<CxczCenterButtonViewBean> list;

    public CxczCenterButtonViewAdapter(Context context) {
        this.context = context;
        list = new ArrayList<CxczCenterButtonViewBean>();
    }

    public void updateAdapter(ArrayList<CxczCenterButtonViewBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cxcz_item_center_button_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        CxczCenterButtonViewBean viewBean = list.get(position);
        // A new inner adapter and layout manager are made on every bind, so a recycled row never
        // shows the previous group's buttons.
        CxczFindMoreClassAdapter adapter = new CxczFindMoreClassAdapter(context, viewBean.getmList());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.recycler_view.setLayoutManager(layoutManager);
        holder.recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ids are "AN00_07_" followed by row * 10 + cell + 1, and in row 0 the first nine
                // cells get a leading zero. For example, row 0 cell 2 gives AN00_07_03, row 0 cell
                // 9 gives AN00_07_10, and row 2 cell 4 gives AN00_07_25.
                if (position < 9 && holder.getAdapterPosition() == 0) {
                    String fullId = "AN00_07_0" + (position + 1);
                    LogUtils.d(fullId);
                    AnalyticUtils.onEvent(fullId);//统计点击事件
                } else {
                    // The row is read at tap time through getAdapterPosition, not taken from the
                    // position passed to bind.
                    String fullId = "AN00_07_" + (holder.getAdapterPosition() * 10 + (position + 1));
                    LogUtils.d(fullId);
                    AnalyticUtils.onEvent(fullId);//统计点击事件
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recycler_view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
