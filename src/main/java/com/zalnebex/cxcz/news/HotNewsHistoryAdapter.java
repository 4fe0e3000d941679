/*
 * Shows a numbered list of articles in a RecyclerView. Each row shows its rank and title, plus an
 * icon that marks the first row as new and every other row as hot. Tapping a row opens
 * CxczNewsDetailsActivity with that article's id. The adapter keeps its own list, which
 * updateAdapter refills.
 */
package com.zalnebex.cxcz.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczNewsDetailsActivity;
import com.zalnebex.cxcz.adapter.mainhome.CxczHomeNewsAdapter;
import com.zalnebex.cxcz.bean.CxczArticleBean;

import java.util.ArrayList;

public class HotNewsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<CxczArticleBean> mList;
    private CxczHomeNewsAdapter.OnNewsItemClickListener listener;

    public HotNewsHistoryAdapter(Context context){
        this.context = context;
        mList = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the contents are copied into
     * this adapter's own list, so an empty list clears every row.
     */
    public void updateAdapter(ArrayList<CxczArticleBean> mList){
        if(mList != null){
            this.mList.clear();
            this.mList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cxcz_item_hot_news_history,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CxczArticleBean bean = mList.get(position);
        ViewHolder viewholder = (ViewHolder)holder;
        // The int addition runs before the string concatenation, so position 0 shows "1." and
        // position 9 shows "10.".
        viewholder.tv_number.setText(position+1 + ".");
        viewholder.tv_title.setText(bean.title);
        if(position == 0){
            viewholder.iv_sign.setImageResource(R.mipmap.ic_home_news_new);
        }else{
            viewholder.iv_sign.setImageResource(R.mipmap.ic_home_news_hot);
        }
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article id goes under the extra key "id". The click uses the bean captured
                // for this position at bind time.
                context.startActivity(new Intent(context, CxczNewsDetailsActivity.class).putExtra("id",bean.id));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(CxczHomeNewsAdapter.OnNewsItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnNewsItemClickListener{
        void onItemClick(int position, CxczArticleBean bean);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_sign)
        public ImageView iv_sign;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_number)
        public TextView tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
