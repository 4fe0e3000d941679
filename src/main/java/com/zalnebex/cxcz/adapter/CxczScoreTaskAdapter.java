/*
 * Shows daily tasks as RecyclerView rows. Each row has an icon, a title and subtitle split from
 * the rule's depict text, and an action button whose background and label depend on whether the
 * task is finished and on the rule's source. The adapter owns its list, and updateAdapter replaces
 * the whole list and then redraws every row. Taps on the row and on its button both go to the one
 * listener set through setOnClickItemListener, along with the bound position.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.mine.CxczDailyTaskVoBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

/**
 * 说明：每日快来赚积分
 */

public class CxczScoreTaskAdapter extends RecyclerView.Adapter<CxczScoreTaskAdapter.ViewHolder>{

    private OnItemClickListener mListener;
    private final Context mContext;
    private ArrayList<CxczDailyTaskVoBean> list;

    public CxczScoreTaskAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the elements are copied into
     * the owned list, so later changes to the caller's list have no effect until the next call.
     */
    public void updateAdapter(ArrayList<CxczDailyTaskVoBean> list) {
        if (list != null) {
            this.list.clear();
            this.list.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.cxcz_adapter_score_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CxczDailyTaskVoBean bean = list.get(position);
        String depict = bean.scoresRule.depict;

        // Both texts are reset first because holders are recycled; without this a row with an
        // empty depict would keep an earlier row's title.
        holder.tv_title.setText("");
        holder.tv_sub_title.setText("");

        // depict is "title|subtitle"
        if (!TextUtils.isEmpty(depict)) {
            // The pipe is escaped because split takes a regex. For example, "Sign in|Earn 5" gives
            // the title "Sign in" and the subtitle "Earn 5", while text with no pipe fills only
            // the title.
            String[] ss = depict.split("\\|");
            holder.tv_title.setText(ss[0]);
            if (ss.length > 1) {
                holder.tv_sub_title.setText(ss[1]);
            }
        }

        // Each bind starts with empty text in opaque grey, and only the branches that set text
        // change it. For sources 9 and 5 the button shows only its background image.
        holder.iv_button.setText("");
        holder.iv_button.setTextColor(0xffb3b3b3);
        if (bean.isFinish == 1) {
            if (bean.scoresRule.source == 9 || bean.scoresRule.source == 5) {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_finish_1);
            } else {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_finish);
                holder.iv_button.setText("已完成");
            }
        } else {
            if (bean.scoresRule.source == 9 || bean.scoresRule.source == 5) {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_unfinish_1);
            } else {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_unfinish);
                holder.iv_button.setTextColor(0xffffffff);
                holder.iv_button.setText(bean.scoresRule.getBtTxt());
            }
        }

        holder.iv_head.setImageResource(bean.scoresRule.getHeadRes());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v, position);
            }
        });
        holder.iv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickItemListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_head;
        TextView tv_title;
        TextView tv_sub_title;
        Button iv_button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
