/*
 * Shows whether a toll station's two directions are open, plus a list of reasons. When ver is "1",
 * setData fills each direction's name and an open (green, "开启") or closed (red, "关闭") status from
 * a "1" flag. A direction row whose name is empty or "无" is hidden. The reason text is then split
 * on line breaks, and one inflated row per line is appended. An empty reason hides the reason
 * block and its separator line.
 */
package com.zalnebex.cxcz.layout;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczTollDetailsBean;
import com.zalnebex.cxcz.utils.TextViewUtils;

public class LayoutTollCloseReasonView extends RelativeLayout {

    private Context mContext;

    private Activity activity;

    private View rootView;

    LinearLayout ll_toll_des;
    LinearLayout ll_down_dir;
    LinearLayout ll_up_dir;
    TextView tv_up_dir;
    TextView tv_up_dir_sta;
    TextView tv_down_dir;
    TextView tv_down_dir_sta;
    LinearLayout ll_toll_reason;
    View view_reson_line;

    public LayoutTollCloseReasonView(Context context) {
        super(context);
        initUI(context);
    }

    public LayoutTollCloseReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public LayoutTollCloseReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {

        mContext = context;
        if (context instanceof Activity)
            activity = (Activity) context;

        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_toll_close_reason, null);
        addView(rootView);

        ll_toll_des = rootView.findViewById(R.id.ll_toll_des);
        ll_down_dir = rootView.findViewById(R.id.ll_down_dir);
        ll_up_dir = rootView.findViewById(R.id.ll_up_dir);
        tv_up_dir = rootView.findViewById(R.id.tv_up_dir);
        tv_up_dir_sta = rootView.findViewById(R.id.tv_up_dir_sta);
        tv_down_dir = rootView.findViewById(R.id.tv_down_dir);
        tv_down_dir_sta = rootView.findViewById(R.id.tv_down_dir_sta);
        ll_toll_reason = rootView.findViewById(R.id.ll_toll_reason);
        view_reson_line = rootView.findViewById(R.id.view_reson_line);
    }

    public void setData(CxczTollDetailsBean.BodyBean.ItemBean itemBean) {

        // A null item leaves every view as it was.
        if (itemBean == null) {
            return;
        }

        // For any other ver, including null, the direction block's visibility is left untouched.
        if ("1".equals(itemBean.getVer())) {
            ll_toll_des.setVisibility(VISIBLE);

            String updir = itemBean.getUpdir();
            tv_up_dir.setText(updir);

            // Any flag other than "1", including null, is shown as closed.
            if ("1".equals(itemBean.getUpdirsta())) {
                tv_up_dir_sta.setText("开启");
                // The colors are ARGB ints with full alpha: green for open, red for closed.
                tv_up_dir_sta.setTextColor(0xff19CE6D);
                TextViewUtils.setTextViewTopDrawable(tv_up_dir_sta,R.mipmap.ic_toll_green_open_ring);
            }else {
                tv_up_dir_sta.setText("关闭");
                tv_up_dir_sta.setTextColor(0xffFF3C2F);
                TextViewUtils.setTextViewTopDrawable(tv_up_dir_sta,R.mipmap.ic_toll_red_close_ring);
            }

            String downdir = itemBean.getDowndir();
            tv_down_dir.setText(downdir);
            if ("1".equals(itemBean.getDowndirsta())) {
                tv_down_dir_sta.setText("开启");
                tv_down_dir_sta.setTextColor(0xff19CE6D);
                TextViewUtils.setTextViewTopDrawable(tv_down_dir_sta,R.mipmap.ic_toll_green_open_ring);
            }else {
                tv_down_dir_sta.setText("关闭");
                tv_down_dir_sta.setTextColor(0xffFF3C2F);
                TextViewUtils.setTextViewTopDrawable(tv_down_dir_sta,R.mipmap.ic_toll_red_close_ring);
            }

            // Direction rows are hidden when their name is empty or the literal "无", even though
            // their status was set above.
            if(TextUtils.isEmpty(updir) || "无".equals(updir)){
                ll_up_dir.setVisibility(GONE);
            }else {
                ll_up_dir.setVisibility(VISIBLE);
            }

            if(TextUtils.isEmpty(downdir) || "无".equals(downdir)){
                ll_down_dir.setVisibility(GONE);
            }else {
                ll_down_dir.setVisibility(VISIBLE);
            }

        }

        String reason = itemBean.getReason();
        if(!TextUtils.isEmpty(reason)){
            view_reson_line.setVisibility(VISIBLE);
            ll_toll_reason.setVisibility(VISIBLE);

            // The split is on newline characters, and String.split drops trailing empty entries.
            // For example, "A\nB\n" yields two rows.
            String[] reasonArray = reason.split("\\n");
            // Rows are appended after any children ll_toll_reason already holds.
            addReasonItem(ll_toll_reason,reasonArray);

        }else {
            ll_toll_reason.setVisibility(GONE);
            view_reson_line.setVisibility(GONE);
        }

    }

    private void addReasonItem(LinearLayout linearLayout,String[] reasonArray){

        // A null or empty array adds no rows.
        if(reasonArray == null || reasonArray.length == 0){
            return;
        }

        for (int i = 0 ; i < reasonArray.length ; i++){
            // Each reason row is inflated without a parent before being added to the container.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_toll_reason_item, null);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_toll_reason);
            View lineView = itemView.findViewById(R.id.view_line_reson);

            // Only the last row hides its divider, so lines appear only between rows. For example,
            // three reasons give dividers under the first two.
            if(i == reasonArray.length-1){
                lineView.setVisibility(GONE);
            }else {
                lineView.setVisibility(VISIBLE);
            }

            textView.setText(reasonArray[i]);
            linearLayout.addView(itemView);
        }

    }


}
