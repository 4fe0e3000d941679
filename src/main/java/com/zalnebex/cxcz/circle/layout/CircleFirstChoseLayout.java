/*
 * Shows a two-column grid of circles that the user can toggle for joining, and colours a commit
 * button by how many circles are joined. setData copies the given list into mList and hands it to
 * the adapter. Tapping an item flips that bean's join flag unless the bean is required, then
 * redraws the grid and rechecks the button. The button turns blue only once the joined count in
 * mList reaches CxczCircleMainFragment.selectCicleMax, and is gray otherwise; the caller supplies
 * its click handling through setOnButtonClickListener.
 */
package com.zalnebex.cxcz.circle.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.circle.adapter.CxczCircleAllCircleItemAdapter;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.fragment.CxczCircleMainFragment;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CircleFirstChoseLayout extends RelativeLayout{

    private Context mContext;

    private RecyclerView recycler_view;

    private CxczCircleAllCircleItemAdapter adapter;

    /**
     * Holds the beans from the last setData call; flushCommitView counts join flags in this list.
     */
    private ArrayList<CircleAllCircleItemBean> mList;

    private Button bt_commit;

    private View rootView;

    public CircleFirstChoseLayout(Context context) {
        super(context);
        initUI(context);
    }

    public CircleFirstChoseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public CircleFirstChoseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * All three constructors end here, so the views and adapter exist before any public method can
     * run.
     */
    private void initUI(Context mContext){
        this.mContext = mContext;
        mList = new ArrayList<>();
        // Inflating with a null root means the layout_ attributes on the XML root are not applied,
        // and addView gives the child default layout params.
        rootView = LayoutInflater.from(this.mContext).inflate(R.layout.layout_circle_first_chose,null);
        addView(rootView);

        recycler_view = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        bt_commit = (Button) rootView.findViewById(R.id.bt_commit);

        adapter = new CxczCircleAllCircleItemAdapter(this.mContext);
        // Two columns per row, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this.mContext,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(manager);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleAllCircleItemBean itemBean = adapter.getItemBean(position);
                // A bean with required equal to 1 cannot be toggled: a short toast is shown, join
                // stays as it is, and the button state needs no refresh.
                if(itemBean.required == 1){
                    CommonUtils.showToastShort(mContext,"不可取消");
                }else{
                    if(!itemBean.join){
                        itemBean.join = true;
                    }else{
                        itemBean.join = false;
                    }
                    // After join is flipped, the whole grid is redrawn and the button colour is
                    // recomputed from the new joined count.
                    adapter.notifyDataSetChanged();
                    flushCommitView();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnClickListener listener){
        // findViewById returns null when the layout has no bt_commit, and in that case the
        // listener is silently dropped.
        if (bt_commit != null){
            bt_commit.setOnClickListener(listener);
        }
    }

    public void setData(List<CircleAllCircleItemBean> data){
        // A null list keeps the current items, but the button state is still recomputed.
        if (data != null) {
            mList.clear();
            mList.addAll(data);
            adapter.updateAdapter(mList);
        }
        flushCommitView();
    }

    public ArrayList<CircleAllCircleItemBean> getChoseData(){
        return adapter.getChoseList();
    }

    /**
     * For example, if selectCicleMax were 3, two joined beans would give the gray background and
     * three or more would give blue.
     */
    public void flushCommitView(){
        int existJoinedCircle = isExistJoinedCircle(mList);
        if (mList == null || existJoinedCircle < CxczCircleMainFragment.selectCicleMax){
            bt_commit.setBackgroundResource(R.drawable.bg_gray_corner_60_2);
        } else {
            bt_commit.setBackgroundResource(R.drawable.bg_blue_corner_60_2);
        }
    }

    /**
     * Returns how many beans have join set, not a boolean; a null or empty list counts as 0.
     */
    private int isExistJoinedCircle(List<CircleAllCircleItemBean> circles){
        if (circles == null || circles.size() == 0){
            return 0;
        }
        int count = 0;
        for (int i = 0; i < circles.size(); i++) {
            if (circles.get(i).join){
                count++;
            }
        }
        return count;
    }
}
