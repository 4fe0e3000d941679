/*
 * Drives a ListView chat with a customer-service robot, using two row layouts chosen by each
 * bean's layoutType: 1 for a robot reply and 2 for the user's own message. A robot row shows
 * either plain text or a list of tappable questions. A tap on a question hands its
 * CxczQuestionBean to the listener set through setOnQuestionItemClickListener. The adapter keeps
 * its own list, which is filled from the constructor and updateAdapter, and row views are reused
 * through a tagged ViewHolder.
 */
package com.zalnebex.cxcz.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczCustomServiceBean;
import com.zalnebex.cxcz.bean.CxczQuestionBean;
import com.zalnebex.cxcz.nutils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CxczCustomServiceAdapter extends BaseAdapter {
    private OnQuestionItemClickListener mOnQuestionItemClickListener;
    private Context mContext = null;
    /**
     * The constructor copies the given list into a new ArrayList, and a null argument gives an
     * empty one. Changes the caller makes to its own list later do not reach the adapter.
     */
    private List<CxczCustomServiceBean> mList = null;

    public CxczCustomServiceAdapter(Context mContext, List<CxczCustomServiceBean> mList) {
        this.mContext = mContext;

        if (null == mList) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = new ArrayList<>();
            this.mList.addAll(mList);
        }
    }

    /**
     * A null argument swaps in a new empty list. Otherwise the same list is cleared and refilled
     * with a copy. Either way the ListView is told to redraw.
     */
    public void updateAdapter(List<CxczCustomServiceBean> list) {
        if (null == list) {
            this.mList = new ArrayList<>();
        } else {
            this.mList.clear();
            this.mList.addAll(list);
        }

        notifyDataSetChanged();
    }

    public void setOnQuestionItemClickListener(OnQuestionItemClickListener questionItemClickListener) {
        this.mOnQuestionItemClickListener = questionItemClickListener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CxczCustomServiceBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * BaseAdapter needs each getItemViewType value to be between 0 and this count minus 1.
     * layoutType is returned as is, so it must be 1 or 2 for getView to inflate a layout.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).layoutType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        CxczCustomServiceBean bean = getItem(position);
        ViewHolder holder;

        // ListView only passes back a reused view of the same type, so the tagged holder matches
        // the layout of viewType.
        if (null == convertView) {
            holder = new ViewHolder();

            // 1: robot reply, 2: own message
            switch (viewType) {
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_service_robot, parent, false);
                    holder.ll_content = convertView.findViewById(R.id.ll_content);
                    holder.ll_content_question = convertView.findViewById(R.id.ll_question);
                    holder.ll_question_item = convertView.findViewById(R.id.ll_question_item);
                    break;
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_service_me, parent, false);
                    holder.ll_content = convertView.findViewById(R.id.ll_content);
                    break;
            }

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reused views still hold the text views added on an earlier bind, so those are removed
        // before new ones are added.
        holder.ll_content.removeAllViews();

        // Both robot areas are hidden first, and exactly one is shown again. The question list
        // wins when the bean has any questions, and the plain content text shows otherwise.
        if (viewType == 1) {
            holder.ll_content.setVisibility(View.GONE);
            holder.ll_content_question.setVisibility(View.GONE);
            holder.ll_question_item.removeAllViews();

            if (null != bean.mList && bean.mList.size() != 0) {
                holder.ll_content_question.setVisibility(View.VISIBLE);
                setRobotLl(holder.ll_question_item, bean);
            } else {
                holder.ll_content.setVisibility(View.VISIBLE);
                holder.ll_content.addView(getTvRobot(bean.content));
            }
        } else if (viewType == 2) {
            holder.ll_content.addView(getTvMe(bean.content));
        }

        return convertView;
    }

    /**
     * Builds a 13sp dark-grey TextView for a message. getTvRobot creates the same kind of view.
     */
    private TextView getTvMe(String text) {
        TextView tv_me = new TextView(mContext);
        tv_me.setTextSize(13);
        tv_me.setTextColor(0xff333333);
        tv_me.setText(text);
        return tv_me;
    }

    private TextView getTvRobot(String text) {
        TextView tv_me = new TextView(mContext);
        tv_me.setTextSize(13);
        tv_me.setTextColor(0xff333333);
        tv_me.setText(text);
        return tv_me;
    }

    /**
     * Rebuilds the question list. Each question adds a text line of the form knowCode + "." +
     * title, such as "3.Refund", followed by a divider.
     */
    private void setRobotLl(LinearLayout ll_question_item, CxczCustomServiceBean bean) {
        if (null == ll_question_item || null == bean || null == bean.mList || bean.mList.size() == 0) {
            return;
        }

        ll_question_item.removeAllViews();
        for (CxczQuestionBean questionBean : bean.mList) {
            TextView tvRobot = getTvRobot(questionBean.getKnowCode() + "." + questionBean.getTitle());
            ll_question_item.addView(tvRobot);
            // addView has already given the child LinearLayout params, so this cast works only
            // after addView. The params are changed in place and apply at the next layout pass.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvRobot.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = CommonUtils.dip2px(mContext,8);
            layoutParams.bottomMargin = CommonUtils.dip2px(mContext,8);
            // The bean is stored as the tag, so the click handler reads the question from the
            // tapped view.
            tvRobot.setTag(questionBean);
            tvRobot.setGravity(Gravity.CENTER_VERTICAL);
            tvRobot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mOnQuestionItemClickListener) {
                        mOnQuestionItemClickListener.onQuestionItemClickListener((CxczQuestionBean) v.getTag());
                    }
                }
            });

            View line = new View(mContext);
            ll_question_item.addView(line);
            line.setBackgroundColor(0xfff3f4f6);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) line.getLayoutParams();
            layoutParams1.width = CommonUtils.dip2px(mContext,400);
            // The divider is 400dp wide and 1 raw pixel high; the height is not converted from dp.
            layoutParams1.height = 1;
        }
    }

    public interface OnQuestionItemClickListener {
        void onQuestionItemClickListener(CxczQuestionBean questionBean);
    }


    /**
     * Only robot rows set the two question fields. Own-message rows use ll_content alone.
     */
    class ViewHolder {
        private LinearLayout ll_content = null;

        private LinearLayout ll_content_question = null;
        private LinearLayout ll_question_item = null;
    }
}
