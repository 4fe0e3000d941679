/*
 * Lists daily experience tasks in a RecyclerView. Each row gets its title and subtitle from the
 * task rule's depict text, a button look that depends on whether the task is done and on the
 * rule's source, and an icon from the rule. A tap on the row or on its button goes to the listener
 * set through setOnClickItemListener, with the bound position. Data arrives only through
 * updateAdapter, which copies it into the adapter's own list.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.mine.CxczDailyTaskVoBean;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;

public class CxczExperienceTaskAdapter extends RecyclerView.Adapter<CxczExperienceTaskAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The adapter owns this list and never shares it. updateAdapter ignores null and does not
     * refresh in that case.
     */
    private ArrayList<CxczDailyTaskVoBean> list = null;
    private OnItemClickListener mListener;


    public CxczExperienceTaskAdapter(Context context) {
        mContext = context;
        list = new ArrayList<>();
    }

    public void updateAdapter(ArrayList<CxczDailyTaskVoBean> list) {
        if (null != list) {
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
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        CxczDailyTaskVoBean bean = list.get(position);

        // Both texts are cleared first because holders are reused. depict is split on "|", which
        // is escaped because it is an alternation sign in a regex. For example, "Sign in|+5 exp"
        // sets the title to "Sign in" and the subtitle to "+5 exp".
        String depict = bean.experienceRule.depict;
        holder.tv_title.setText("");
        holder.tv_sub_title.setText("");

        if (!TextUtils.isEmpty(depict)) {
            String[] split = depict.split("\\|");
            holder.tv_title.setText(split[0]);

            if (split.length > 1) {
                holder.tv_sub_title.setText(split[1]);
            }
        }

        // The text and grey colour are reset on every bind, so a reused row does not keep an
        // earlier row's button state.
        holder.iv_button.setText("");
        holder.iv_button.setTextColor(0xffb3b3b3);
        if (bean.isFinish == 1) {
            // Rules with source 9 or 5 use the "_1" background images and show no button text.
            // Other sources show "已完成" when finished, or getBtTxt in white when not.
            if (bean.experienceRule.source == 9 || bean.experienceRule.source == 5) {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_finish_1);
            } else {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_finish);
                holder.iv_button.setText("已完成");
            }
        } else {
            if (bean.experienceRule.source == 9 || bean.experienceRule.source == 5) {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_unfinish_1);
            } else {
                holder.iv_button.setBackgroundResource(R.mipmap.bg_task_bt_unfinish);
                holder.iv_button.setTextColor(0xffffffff);
                holder.iv_button.setText(bean.experienceRule.getBtTxt());
            }
        }

        holder.iv_head.setImageResource(bean.experienceRule.getHeadRes());

        // The row and the button report the same position. The listener can tell them apart by the
        // view it receives.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(v, position);
                }
            }
        });

        holder.iv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickItemListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_sub_title)
        TextView tv_sub_title;
        @BindView(R.id.iv_button)
        Button iv_button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
