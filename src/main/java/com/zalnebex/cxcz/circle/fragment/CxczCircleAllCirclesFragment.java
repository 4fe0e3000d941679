/*
 * Shows the user's circles in two two-column grids, joined and not joined, built from the list
 * CircleManager holds. Creating the view registers with EventBus, binds the views, builds the
 * adapters and fills both grids. Each EventCircleFocusSuccess event re-splits the cached list, and
 * onDestroyView unregisters. Tapping a joined circle opens its article list, and tapping an
 * unjoined one shows a hint dialog. The join button sends an add request and, on success, asks
 * CircleManager to reload. A separate batch path compares toggles with the local list and submits
 * additions before removals, finishing the hosting activity afterwards.
 */
package com.zalnebex.cxcz.circle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailListActivity;
import com.zalnebex.cxcz.circle.adapter.CxczCircleAllCircleFragmentItemAdapter;
import com.zalnebex.cxcz.circle.adapter.CxczCircleAllUnJoinedCircleFragmentItemAdapter;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.eventbean.EventCircleFocusSuccess;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.circle.utils.CircleRequestUtils;
import com.zalnebex.cxcz.dialog.ConfirmOneButtonDialog;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxczCircleAllCirclesFragment extends BaseFragment {

    private View rootView;
    /**
     * Header above the unjoined grid; requestCircleList hides it when there are no unjoined
     * circles. It is assigned by the generated view binding.
     */
    RelativeLayout rl_unjoin_title;

    /**
     * Grid of joined circles, driven by adapter.
     */
    RecyclerView recycler_view;

    /**
     * Grid of circles not yet joined, driven by adapterUnjoined.
     */
    RecyclerView recycler_view_unselect;

    private FragmentActivity mContext;
    private CxczCircleAllCircleFragmentItemAdapter adapter;
    private CxczCircleAllUnJoinedCircleFragmentItemAdapter adapterUnjoined;

    private ArrayList<CircleAllCircleItemBean> origanlList = new ArrayList<>();//最初的列表
    private ArrayList<CircleAllCircleItemBean> joinedList = new ArrayList<>();//加入的列表
    private ArrayList<CircleAllCircleItemBean> unJoinedList = new ArrayList<>();//未加入的列表
    private ArrayList<CircleAllCircleItemBean> origanlAddList = new ArrayList<CircleAllCircleItemBean>();//提交的相比原来 新增的列表
    private ArrayList<CircleAllCircleItemBean> origanlSubList = new ArrayList<CircleAllCircleItemBean>();//提交的相比原来 减少的列表
    /**
     * Reference list for updateCommitData, where each item's join flag decides whether a toggle
     * lands in the add list or the remove list. onCreateView replaces it with CircleManager's
     * local list data.
     */
    private List<CircleAllCircleItemBean> allLocalList = new ArrayList<CircleAllCircleItemBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.cxcz_fragment_circle_all_circles, null);
        mContext = getActivity();
        // Paired with the unregister in onDestroyView. EventBus rejects a second register on the
        // same instance, so the two calls must stay balanced across view recreation.
        EventBus.getDefault().register(this);
        // Binding has to come before initViews, which attaches adapters to recycler_view and
        // recycler_view_unselect.
        ButterKnife.bind(this, rootView);
        initViews();
        origanlList.clear();
        origanlAddList.clear();
        origanlSubList.clear();
        joinedList.clear();//初始化一下
        // Loaded before the first fill so that updateCommitData has its reference data.
        allLocalList = CircleManager.getInstance(getActivity()).getLocalListData();
        requestCircleList();
        return rootView;
    }


    /**
     * Builds both adapters and their click handlers, then gives each grid its own two-column
     * vertical GridLayoutManager. A layout manager can be attached to only one RecyclerView, so
     * two are created.
     */
    private void initViews() {
        adapter = new CxczCircleAllCircleFragmentItemAdapter(getActivity());
        adapterUnjoined = new CxczCircleAllUnJoinedCircleFragmentItemAdapter(getActivity());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked circle's id goes to the detail activity as "cid" and its name as
                // "name".
                CircleAllCircleItemBean itemBean = adapter.getItemBean(position);
                Intent intent = new Intent(getActivity(), CxczCircleArticleDetailListActivity.class);
                intent.putExtra("cid", itemBean.id);
                intent.putExtra("name", itemBean.name);
                startActivity(intent);
            }
        });

        adapterUnjoined.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Unjoined circles cannot be opened; tapping one only shows this one-button hint.
                ConfirmOneButtonDialog confirmOneButtonDialog = new ConfirmOneButtonDialog(getActivity());
                confirmOneButtonDialog.setContent("提示", "加入圈子后才能看哦～～", null);
                confirmOneButtonDialog.show();
            }
        });
        adapterUnjoined.setOnItemJoinClickListener(new CxczCircleAllUnJoinedCircleFragmentItemAdapter.OnJoinClickListener() {
            @Override
            public void onJoinClick(View view, int pos) {
                //加入圈子
                CircleAllCircleItemBean itemBean = adapterUnjoined.getItemBean(pos);
                // Joining is done per item by id from the join button, not from a tap on the item
                // itself.
                requestJoin(itemBean.id);
            }
        });
        GridLayoutManager mgManager = new GridLayoutManager(mContext, 2);
        mgManager.setOrientation(LinearLayoutManager.VERTICAL);

        GridLayoutManager mgManager1 = new GridLayoutManager(mContext, 2);
        mgManager1.setOrientation(LinearLayoutManager.VERTICAL);

        recycler_view.setLayoutManager(mgManager);
        recycler_view.setAdapter(adapter);


        recycler_view_unselect.setLayoutManager(mgManager1);
        recycler_view_unselect.setAdapter(adapterUnjoined);
    }

    //请求圈子列表
    private void requestCircleList() {
        // No network request is made here. The method reads CircleManager's current list, treats
        // null as empty, and splits it by join flag. The lists are cleared first so repeated
        // calls, such as from refresh, do not duplicate items.
        List<CircleAllCircleItemBean> listData = CircleManager.getInstance(getActivity()).getListData();
        if (listData == null) {
            listData = new ArrayList<>();
        }

        origanlList.clear();
        joinedList.clear();
        unJoinedList.clear();
        for (CircleAllCircleItemBean origanlListBean : listData) {
            if (origanlListBean.join) {
                joinedList.add(origanlListBean);
            } else {
                unJoinedList.add(origanlListBean);
            }

        }

        // For example, 3 joined and 0 unjoined circles hide the header and leave the lower grid
        // empty.
        if (unJoinedList.size() == 0) {
            rl_unjoin_title.setVisibility(View.GONE);
        } else {
            rl_unjoin_title.setVisibility(View.VISIBLE);
        }
        // The adapters receive the fragment's own list objects, which the next call clears and
        // refills.
        adapter.updateAdapter(joinedList);
        adapterUnjoined.updateAdapter(unJoinedList);
    }

    //加入圈子
    private void requestJoin(String pid) {
        //点击增加提交数据
        UtilBox.showDialog(getActivity(), "正在提交...");
        // Action code 1 is the one requestCommitChoseCircle uses for additions, and 2 is used for
        // removals. Here pid is a single circle id rather than a comma-separated list.
        CircleRequestUtils.uploadChoseCircleList(pid, 1, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String message) {
                // The progress dialog is dismissed on both outcomes, before any toast.
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, "提交失败，请重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp baseResponseBean = new NBaseResponseBeanImp();
                baseResponseBean.parseResultJson(response);
                // Only a success code triggers a reload through CircleManager. The grids are not
                // rebuilt in this callback; they change only when requestCircleList runs again,
                // for example from refresh.
                if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    //刷新一下数据
                    CircleManager.getInstance(getActivity()).requestCircleListNoHandler();
                } else {
                    CommonUtils.showToastShort(mContext, baseResponseBean.message);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, which the view and adapter updates in requestCircleList need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventCircleFocusSuccess eventUpdateCircleData) {
        requestCircleList();
    }

    /**
     * Returns the index of the last element whose id equals selectBean's id, or -1 when none
     * matches. The loop does not stop at the first match, so with duplicates the later index is
     * reported.
     */
    private int isExist(ArrayList<CircleAllCircleItemBean> origanlAddList, CircleAllCircleItemBean selectBean) {
        int index = -1;
        for (int i = 0; i < origanlAddList.size(); i++) {
            CircleAllCircleItemBean itembean = origanlAddList.get(i);
            if (itembean.id.equals(selectBean.id)) {
                index = i;
            }
        }

        return index;
    }


    /**
     * 先提交新增的
     */
    private void requestCommitChoseCircle() {
        // With nothing to add, this goes straight to removals when any are pending. With both
        // lists empty it returns without a request or a message.
        if (origanlAddList.size() == 0) {
            if (origanlSubList.size() > 0) {
                requestCommitCancelCircle();
            }
            return;
        }
        // Ids are joined with trailing commas and the last comma is cut off, so ids 3 and 7 give
        // "3,7".
        StringBuilder build = new StringBuilder();
        for (CircleAllCircleItemBean itemBean : origanlAddList) {
            build.append(itemBean.id).append(",");
        }
        String str = build.toString();
        CircleRequestUtils.uploadChoseCircleList(
                TextUtils.isEmpty(str) ? str : str.substring(0, str.length() - 1), 1, this, new HttpUtils.CallBack() {
                    @Override
                    public void onError(String message) {
                        CommonUtils.showToastShort(mContext, "提交失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        NBaseResponseBeanImp baseResponseBean = new NBaseResponseBeanImp();
                        baseResponseBean.parseResultJson(response);
                        // On success the add list is cleared before chaining, so a retry after a
                        // failed removal does not resend the additions. The activity is finished
                        // here only when no removals remain; otherwise requestCommitCancelCircle
                        // finishes it.
                        if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            origanlAddList.clear();
                            CircleManager.getInstance(mContext).requestCircleList();
                            //提交取消的
                            if (origanlSubList.size() == 0) {
                                mContext.finish();
                            } else {
                                requestCommitCancelCircle();
                            }
                        } else {
                            // On failure both lists are kept, so the next submit sends the same
                            // ids again.
                            CommonUtils.showToastShort(mContext, baseResponseBean.message);
                        }
                    }
                });

    }

    /**
     * Sends all pending removals as one comma-separated list with action code 2. On success it
     * clears origanlSubList, reloads CircleManager's list and finishes the hosting activity. With
     * an empty list it only shows the success toast and finishes nothing.
     */
    private void requestCommitCancelCircle() {
        if (origanlSubList.size() == 0) {
            CommonUtils.showToastShort(mContext, "提交成功");
            return;
        }
        StringBuilder build = new StringBuilder();
        for (CircleAllCircleItemBean itemBean : origanlSubList) {
            build.append(itemBean.id).append(",");
        }
        String str = build.toString();
        CircleRequestUtils.uploadChoseCircleList(
                TextUtils.isEmpty(str) ? str : str.substring(0, str.length() - 1), 2, this, new HttpUtils.CallBack() {
                    @Override
                    public void onError(String message) {
                        // origanlSubList is left intact, so the removals can be resubmitted.
                        CommonUtils.showToastShort(mContext, "提交失败，请重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        NBaseResponseBeanImp baseResponseBean = new NBaseResponseBeanImp();
                        baseResponseBean.parseResultJson(response);
                        if (baseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            origanlSubList.clear();
                            CommonUtils.showToastShort(mContext, "提交成功");
                            //刷新一下数据
                            CircleManager.getInstance(mContext).requestCircleList();
                            mContext.finish();
                        } else {
                            CommonUtils.showToastShort(mContext, baseResponseBean.message);
                        }
                    }
                });

    }

    public void flushCommitView() {
        int choseNum = adapter.getChoseList().size();
        int selectCicleMax = CxczCircleMainFragment.selectCicleMax;
    }


    // 更新提交数据
    private void updateCommitData(CircleAllCircleItemBean itemBean, boolean isAdd) {
        if (itemBean == null) {
            return;
        }
        // Without local data there is no join flag to compare against, so the toggle is ignored.
        if (allLocalList.size() == 0) {
            return;
        }
        // Each local item with a matching id is classified by its original join flag. A circle not
        // originally joined enters origanlAddList when added and leaves it when removed; an
        // originally joined one enters origanlSubList when removed and leaves it when re-added.
        // For example, unjoined circle 5 toggled on then off leaves both lists as they were, while
        // two adds in a row leave two entries.
        for (CircleAllCircleItemBean itembean : allLocalList) {
            if (itembean != null && itembean.id.equals(itemBean.id)) {
                //如果原来不是选中的
                if (!itembean.join) {
                    if (isAdd) {
                        origanlAddList.add(itembean);
                    } else {
                        origanlAddList.remove(itembean);
                    }
                } else {
                    if (!isAdd) {
                        origanlSubList.add(itembean);
                    } else {
                        origanlSubList.remove(itembean);
                    }
                }
            }
        }
    }

    /**
     * Unregistering during view teardown stops events from reaching refresh after the grids and
     * header are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
