/*
 * Screen that shows every circle in a two-column grid, lets the user toggle which ones they
 * follow, and then submits the changes. The grid is filled from CircleManager.getListData, while
 * getLocalListData is kept as the reference for what was followed before. Each toggle is checked
 * against that reference to record additions in origanlAddList and removals in origanlSubList. On
 * submit, additions are sent first with type 1; removals follow with type 2 only after that
 * succeeds. After each successful request CircleManager is asked to refresh, and the activity
 * finishes once both lists are sent.
 */
package com.zalnebex.cxcz.circle.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.adapter.CxczCircleAllCircleItemAdapter;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.fragment.CxczCircleMainFragment;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 全部圈子Activity
 */

public class CxczCircleAllCirclesActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.bt_commit)
    Button bt_commit;

    private ArrayList<CircleAllCircleItemBean> origanlList = new ArrayList<>();//返回最新的数据（包含已选和没有选择的数据）
    private ArrayList<CircleAllCircleItemBean> origanlAddList = new ArrayList<>();//新增的数据
    private ArrayList<CircleAllCircleItemBean> origanlSubList = new ArrayList<>();//取消的数据
    /**
     * Replaced in onCreate by CircleManager's local list; updateCommitData compares every toggle
     * against it.
     */
    private List<CircleAllCircleItemBean> allLocalList = new ArrayList<>();//上个页面请求的最新列表数据，

    private CxczCircleAllCircleItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        origanlList.clear();
        origanlAddList.clear();
        origanlSubList.clear();
        // Must be loaded before any item can be clicked, because the click handler relies on
        // updateCommitData, which reads this list.
        allLocalList = CircleManager.getInstance(this).getLocalListData();
        requestCircleList();

    }

    private void initViews() {
        adapter = new CxczCircleAllCircleItemAdapter(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Items with required == 1 cannot be toggled. Any other item has its join flag
                // flipped on the adapter's bean, the change is recorded against the earlier state,
                // and both the grid and the submit button style are refreshed.
                CircleAllCircleItemBean bean =  adapter.getItemBean(pos);
                if (bean.required == 1){//如果required等于1，就是不能取消关注
                    CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"不可取消");
                    return;
                }
                if (!bean.join){
                    bean.join = true;
                    updateCommitData(bean,true);

                }else {
                    bean.join= false;
                    updateCommitData(bean,false);
                }
                adapter.notifyDataSetChanged();
                flushCommitView();
            }
        });


        // Two columns, scrolling vertically.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(gridLayoutManager);
        recycler_view.setAdapter(adapter);

    }

    private void requestCircleList() {
        //获取所有圈子列表,这时已经是关注列表的最新数据（改变之前的）
        List<CircleAllCircleItemBean> allList = CircleManager.getInstance(CxczCircleAllCirclesActivity.this).getListData();
        origanlList.clear();
        origanlList.addAll(allList);
        adapter.updateAdapter(origanlList);

    }


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_circle_all_circles;
    }

    @Override
    public String setTitleText() {
        return "全部圈子";
    }

    /**
     * Called by the binding class for bt_commit. The guard counts the adapter's chosen items,
     * while the requests sent use the add and remove lists.
     */
    public void onClick(View view) {
        int action = view.getId();
        switch (action) {
            case R.id.bt_commit://提交选择的圈子
                List<CircleAllCircleItemBean> choseLst = adapter.getChoseList();
                if(choseLst.size()<1){

                    CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"请至少选择一个圈子");
                }else{
                    requestCommitChoseCircle();

                }

                break;

        }
    }
    /**
     * Returns the index of the last element whose id equals bean.id, or -1. The loop does not stop
     * at the first match.
     */
    private int isExist(ArrayList<CircleAllCircleItemBean> chosselist,CircleAllCircleItemBean bean){


        int idx = -1;
        for(int i=0;i<chosselist.size();++i){
            CircleAllCircleItemBean cacb = chosselist.get(i);
            if(cacb.id.equals(bean.id)){
                idx = i;
            }
        }
        return idx;
    }


    private void requestCommitChoseCircle() {
        // With nothing to add, go straight to removals. With neither list filled, nothing is sent
        // and the screen stays open.
        if (origanlAddList.size()==0 ){
            if (origanlSubList.size()>0){
                requestCommitCancelCircle();
            }
            return;
        }

        // Joins ids with commas and then cuts the trailing comma. For example, ids "3" and "7"
        // give "3,7," which becomes "3,7".
        StringBuilder sb = new StringBuilder();
        for (CircleAllCircleItemBean circleBean : origanlAddList) {
            String id = circleBean.id;
            sb.append(id).append(",");
        }
        String joinIds = sb.toString();
        if (!TextUtils.isEmpty(joinIds)){
            joinIds = joinIds.substring(0,joinIds.length()-1);
        }

        // Type 1 is sent for the add list here; requestCommitCancelCircle sends type 2 for the
        // remove list.
        CircleRequestUtils.uploadChoseCircleList(joinIds, 1,this, new HttpUtils.CallBack() {
            @Override
            public void onError(String err) {
                CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"提交失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp responseBeanImp = new NBaseResponseBeanImp();
               responseBeanImp.parseResultJson(result);

                if (responseBeanImp.code == responseBeanImp.RESULT_CODE_OK) {
                    // Clearing the add list on success means a later retry after a failed removal
                    // sends only the removals.
                    origanlAddList.clear();
                    CircleManager.getInstance(CxczCircleAllCirclesActivity.this).requestCircleList();
                    if (origanlSubList.size()==0){
                        finish();
                        return;
                    }
                    requestCommitCancelCircle();

                } else {
                    // On a non-200 code the server's message is shown, and both lists stay as they
                    // are so the user can submit again.
                    CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,responseBeanImp.message);
                }

            }
        });

    }

    private void requestCommitCancelCircle() {
        if (origanlSubList.size()==0){
            CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"提交成功");
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (CircleAllCircleItemBean circleBean : origanlSubList) {
            String id = circleBean.id;
            sb.append(id).append(",");
        }
        String joinIds = sb.toString();
        if (!TextUtils.isEmpty(joinIds)){
            joinIds = joinIds.substring(0,joinIds.length()-1);
        }

        // The same comma-joined format as in requestCommitChoseCircle, sent with type 2.
        CircleRequestUtils.uploadChoseCircleList(joinIds, 2,this, new HttpUtils.CallBack() {
            @Override
            public void onError(String err) {
                CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"提交失败，请重试");
            }

            @Override
            public void onResponse(String result) {
                NBaseResponseBeanImp responseBeanImp = new NBaseResponseBeanImp();
                responseBeanImp.parseResultJson(result);

                if (responseBeanImp.code == responseBeanImp.RESULT_CODE_OK) {
                    // Clearing the list before finishing keeps it from being sent again.
                    origanlSubList.clear();
                    CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,"提交成功");
                    CircleManager.getInstance(CxczCircleAllCirclesActivity.this).requestCircleList();
                    finish();

                } else {
                    CommonUtils.showToastShort(CxczCircleAllCirclesActivity.this,responseBeanImp.message);
                }

            }
        });

    }


    /**
     * The button turns blue when the adapter's chosen count is at least
     * CxczCircleMainFragment.selectCicleMax, and grey otherwise. In this class it runs only after
     * a toggle.
     */
    public void flushCommitView(){
        if (adapter.getChoseList().size()>= CxczCircleMainFragment.selectCicleMax){
            bt_commit.setBackgroundResource(R.drawable.bg_blue_corner_60_2);

        }else {

            bt_commit.setBackgroundResource(R.drawable.bg_gray_corner_60_2);

        }

    }

    /**
     *
     * 根据点击的item ，把改变的true或者false的状态  返回到相对应的数据中
     * @param bean
     *
     */
    private void updateCommitData(CircleAllCircleItemBean bean, boolean isChoice){
        // Finds the toggled bean's entry in allLocalList, the state before this screen. If that
        // entry was not followed, selecting adds it to origanlAddList and deselecting removes it.
        // If it was followed, deselecting adds it to origanlSubList and reselecting removes it. So
        // toggling an item twice leaves both lists as they were. A bean with no matching id, or an
        // empty allLocalList, records nothing.
        if (bean == null){
            return;
        }
        if (allLocalList.size()==0){
            return;
        }
        Iterator<CircleAllCircleItemBean> iterator = allLocalList.iterator();
        while (iterator.hasNext()){
            CircleAllCircleItemBean allBean = iterator.next();
            // Null entries are skipped. The loop does not stop at a match, so each entry with a
            // duplicate id would be recorded.
            if (allBean==null){
                continue;
            }
            if (allBean.id.equals(bean.id)){
                if (!allBean.join){
                    if (isChoice){  //选择状态，并且id是未选择状态时一样的，就要
                        origanlAddList.add(allBean);
                    }else {
                        origanlAddList.remove(allBean);
                    }

                }else {
                    if (!isChoice){  //取消选择状态，并且id是选择状态时一样的
                        origanlSubList.add(allBean);
                    }else {
                        origanlSubList.remove(allBean);
                    }

                }
            }
        }

    }



}
