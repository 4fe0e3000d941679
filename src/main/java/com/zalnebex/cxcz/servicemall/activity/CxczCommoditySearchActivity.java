/*
 * Runs a commodity search screen: the user types a query or taps a past one, and the query is
 * handed to the result screen inside the incoming SearchDeliverBean. Past queries live in
 * CommoditySearchDBManager, keyed by the bean's oid and type. This screen inserts, deletes and
 * clears entries there, and it rebuilds its list whenever the manager's change listener fires. The
 * list field holds the latest loaded rows and the adapter shows a copy of it, so row positions
 * reported by the adapter index into that field. onCreate must bind views and fetch the manager
 * before initView, which reads the history at once.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.popupwindow.Dialog2;
import com.zalnebex.cxcz.servicemall.bean.CommoditySearchHistoryBean;
import com.zalnebex.cxcz.servicemall.bean.SearchDeliverBean;
import com.zalnebex.cxcz.servicemall.manager.CommoditySearchDBManager;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.StatusBarCompat;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class CxczCommoditySearchActivity extends Activity {

    @BindView(R.id.search_back_btn)
    ImageView mSearchBackBtn;
    @BindView(R.id.common_search_content)
    EditText mSearchContentEt;
    @BindView(R.id.searchListHistoryRv)
    RecyclerView mSearchListHistoryRv;
    @BindView(R.id.search_history_ll)
    LinearLayout mSearchHistoryLl;
    @BindView(R.id.search_delete_btn)
    RelativeLayout search_delete_btn;
    private CxczCommoditySearchActivity mContext;
    private ListAdapter mAdapter;
    private SearchDeliverBean deliverBean;
    /**
     * type and oid are copied from the delivered bean in onCreate and scope every history read,
     * insert and clear.
     */
    private int type = 0;
    private String oid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar is paired with the light-status-bar flag below, so the system icons
        // are drawn dark and stay visible.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        setAndroidNativeLightStatusBar(this, true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.cxcz_activity_search_commodity);
        mContext = this;
        // Binding must come before initView and requestFocus, since both touch the bound views.
        ButterKnife.bind(this);
        dbManager = CommoditySearchDBManager.getInstance(this);
        // After this registration, every change the manager reports reloads the history through
        // getSearchHistory.
        dbManager.setOnDataChangedListener(listener);
        deliverBean = (SearchDeliverBean) getIntent().getSerializableExtra("data");
        // If the screen is launched without a bean, it falls back to a fresh one, so oid and type
        // take that bean's defaults instead of failing on null.
        if (null == deliverBean) {
            deliverBean = new SearchDeliverBean();
        }
        oid = deliverBean.oid;
        type = deliverBean.type;
        initView();
        requestFocus();
    }

    private void requestFocus() {
        mSearchContentEt.setFocusable(true);
        mSearchContentEt.setFocusableInTouchMode(true);
        mSearchContentEt.requestFocus();
        // The edit field gets focus first so the keyboard, forced open here, types into it
        // straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        //打开软键盘
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mSearchContentEt, 0);
        mSearchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key submits, and it also saves the query. The method
                // still returns true for every action, so the editor does no default handling for
                // any of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mSearchContentEt.getText().toString().trim();
                    gotoSearch(searchStr, true);
                }

                return true;
            }
        });

    }

    private void initView() {

        mAdapter = new ListAdapter(mContext);
        // The history list does no nested scrolling of its own, so it scrolls together with its
        // parent.
        mSearchListHistoryRv.setNestedScrollingEnabled(false);
        mSearchListHistoryRv.setLayoutManager(new LinearLayoutManager(this));

        mSearchListHistoryRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onDeleteClick(int position) {
                // Positions index the activity's list, which the adapter mirrors. Deleting goes
                // through the manager, whose change callback then reloads the rows.
                deleteOneHistory(list.get(position).id);
            }

            @Override
            public void onLayoutClick(int position) {
                String searchStr = list.get(position).title;
                // A tapped history entry is searched again with isSave false, so it is not
                // inserted a second time.
                gotoSearch(searchStr, false);
            }
        });
        getSearchHistory();
    }

    /**
     * Holds the rows last read from the manager. getSearchHistory rebuilds it in place, and the
     * row click callbacks read from it.
     */
    private ArrayList<CommoditySearchHistoryBean> list = new ArrayList<>();

    private void getSearchHistory() {
        // The list is cleared first so a reload replaces the rows rather than appending to them; a
        // null result from the manager leaves it empty.
        list.clear();
        ArrayList<CommoditySearchHistoryBean> beanList = dbManager.getHistoryBeanList(oid, type);
        if (null != beanList) {
            list.addAll(beanList);
        }
        // The clear-all button shows only when there is at least one entry; the null checks cover
        // calls made before the views are bound.
        if (list.size() != 0) {
            if (null != search_delete_btn)
                search_delete_btn.setVisibility(View.VISIBLE);
        } else {
            if (null != search_delete_btn)
                search_delete_btn.setVisibility(View.GONE);
        }
        // mAdapter is null until initView runs, so a change reported earlier only refreshes the
        // field.
        if (null != mAdapter) {
            mAdapter.updateData(list);
        }
    }

    interface OnItemClickListener {
        void onDeleteClick(int position);

        void onLayoutClick(int position);
    }

    private CommoditySearchDBManager dbManager;
    /**
     * The listener is created at construction, before onCreate registers it, so it already exists
     * by the time the manager can call it.
     */
    private CommoditySearchDBManager.OnDataChangedListener listener = new
            CommoditySearchDBManager.OnDataChangedListener() {
                @Override
                public void onDataChanged() {
                    getSearchHistory();
                }
            };

    private void deleteOneHistory(int id) {
        if (dbManager != null) {
            dbManager.deletHistoryBean(id);
        }
    }

    @OnClick({R.id.search_back_btn, R.id.search_delete_btn, R.id.tv_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.search_back_btn:
                // The keyboard is hidden before leaving or opening the dialog, since requestFocus
                // forced it visible.
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.search_delete_btn:
                UtilBox.hintKeyboard(this);
                // Clearing runs only from the dialog's click callback, not directly on the tap.
                new Dialog2(mContext, "立即清空", "清空历史记录？", new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View view) {
                        deleteSearchHistory();

                    }
                });
                break;
            case R.id.tv_search:
                String searchStr = mSearchContentEt.getText().toString().trim();
                gotoSearch(searchStr, true);
                break;
        }
    }

    private void gotoSearch(String searchStr, boolean isSave) {

        // Every caller trims the input, so whitespace-only text counts as empty here and only a
        // toast is shown.
        if (TextUtils.isEmpty(searchStr)) {
            CommonUtils.showToastLong(this, "您的输入为空，请重新输入");
            return;
        }

        Intent intent = new Intent(mContext, CxczCommoditySearchResultActivity.class);
        // The bean received in onCreate is updated with the query and sent on, so the result
        // screen also gets the original oid and type.
        deliverBean.searchStr = searchStr;
        intent.putExtra("data", deliverBean);
        startActivity(intent);
        // Saving happens after the result screen is started; typed searches save, while history
        // taps do not.
        if (isSave) {
            saveSearch(searchStr);
        }
    }

    private void saveSearch(String search) {
        CommoditySearchHistoryBean bean = new CommoditySearchHistoryBean();
        bean.title = search;
        // The entry is stored under this screen's oid and type, the same keys getSearchHistory and
        // deleteSearchHistory use, so it appears in this screen's list.
        bean.commodity_id = oid;
        bean.type = type;
        if (dbManager != null) {
            dbManager.insertHistory(bean); // 插入一条历史记录
        }
    }

    /**
     * Shows history rows from its own copy of the data and forwards row taps and close-icon taps
     * to the activity through OnItemClickListener.
     */
    class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Context mContext;
        private List<CommoditySearchHistoryBean> tips = null;
        private OnItemClickListener onClickListener;


        public ListAdapter(Context context) {
            this.mContext = context;
            tips = new ArrayList<>();
        }

        public void updateData(List<CommoditySearchHistoryBean> data) {
            // A null list is ignored and leaves the shown rows unchanged; otherwise the rows are
            // copied in and the whole view is redrawn.
            if (data == null) {
                return;
            }
            tips.clear();
            tips.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(this.mContext)
                    .inflate(R.layout.cxcz_adapter_search_history, null));

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            CommoditySearchHistoryBean suggestBean = tips.get(position);
            final ViewHolder viewholder = (ViewHolder) holder;
            viewholder.tv_title.setText(suggestBean.title);
            // The icon is hidden on every row, so only the title and the close icon are used.
            viewholder.iv_icon.setVisibility(View.GONE);
            // Each bind sets fresh listeners that capture this position; if no listener has been
            // set, taps do nothing.
            viewholder.iv_close.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onDeleteClick(position);
                    }
                }
            });
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onLayoutClick(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return tips.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onClickListener = listener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.iv_icon)
            ImageView iv_icon;
            @BindView(R.id.iv_close)
            ImageView iv_close;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    private void deleteSearchHistory() {
        if (dbManager != null) {
            // Clears only the entries for this oid and type; the list refresh then comes from the
            // manager's change callback.
            dbManager.clear(oid, type);
        }
    }

    /**
     * With dark true, the light-status-bar flag makes the status icons dark for the white bar;
     * otherwise the layout-stable flag is set instead. In both cases the layout is drawn under the
     * status bar.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity,
                                                       boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
