/*
 * Search screen for service areas. The user types a name and presses the keyboard search key or
 * the search button, and the keyword is posted to the service-area list endpoint. The reply is
 * filtered to entries whose name contains the keyword. Those entries are kept in serviceList for
 * detail lookups and mirrored as display rows in list, which ListAdapter copies and shows. Both
 * lists are filled in the same order, so a tapped row's position also indexes serviceList, whose
 * entry id is sent to the detail screen. Loading, empty and error states go through the progress
 * bar, emptyDataRl and the no-data prompt view.
 */
package com.zalnebex.cxcz.activity.highspeed;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceDetailMutiActivity;
import com.zalnebex.cxcz.bean.CxczSearchResultbean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.bean.response.NResponseServiceDetailBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.StatusBarCompat;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CxczSearchServiceActivity extends Activity {
    @BindView(R.id.search_back_btn)
    ImageView mSearchBackBtn;
    @BindView(R.id.search_content_et)
    EditText mSearchContentEt;

    @BindView(R.id.search_recycleView)
    RecyclerView search_recycleView;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.emptyDataRl)
    RelativeLayout emptyDataRl;

    private Context mContext;

    /**
     * The prompt view is found in initView; showNodataPage and hideNodataPage do nothing while it
     * is null.
     */
    public View nodataMainView;
    private ListAdapter adapter;
    /**
     * Parsed service entries kept for tap handling; index i here matches row i of list and of the
     * adapter.
     */
    List<NResponseServiceDetailBean> serviceList = new ArrayList<>();
    /**
     * Display rows rebuilt from serviceList. The adapter copies their entries in updateData rather
     * than keeping this list object.
     */
    ArrayList<CxczSearchResultbean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //抬头颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Passing true sets the light-status-bar flag, so the system icons are drawn dark and stay
        // visible on the white bar set just above.
        setAndroidNativeLightStatusBar(this, true);
        //防止键盘遮挡输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.cxcz_activity_search_service);

        mContext = this;
        // Binding comes first because requestFocus and the recycler setup below use the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        requestFocus();

        adapter = new ListAdapter(this);
        search_recycleView.setLayoutManager(new LinearLayoutManager(this));
        search_recycleView.setAdapter(adapter);
        adapter.setOnclickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int type, int position) {
                Intent intent = new Intent(CxczSearchServiceActivity.this, CxczServiceDetailMutiActivity.class);
                // The adapter reports the row position, which is looked up in serviceList because
                // it holds the same entries in the same order. The entry's id travels as the "sid"
                // extra, and the type argument is not used here.
                intent.putExtra("sid", serviceList.get(position).id);
                startActivity(intent);
            }
        });
    }


    private void requestFocus() {
        mSearchContentEt.setFocusable(true);//获取焦点
        mSearchContentEt.setFocusableInTouchMode(true);
        mSearchContentEt.requestFocus();

        // Asks for the keyboard to be visible when the window has focus, then shows it right away
        // for the focused search field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mSearchContentEt, 0);
        mSearchContentEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    gotoSearch();
                }
                // Returning true for every action, search or not, consumes it, so the field never
                // falls back to its default editor action handling.
                return true;
            }
        });
    }


    private void initView() {
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
    }


    @OnClick({R.id.search_back_btn, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back_btn:
                //收键盘
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.tv_search:
                gotoSearch();
                break;
        }
    }

    /**
     * Hides the keyboard and rejects an empty keyword with a toast. Otherwise it clears both lists
     * and the adapter before posting, so old results disappear while the spinner runs.
     */
    private void gotoSearch() {
        //收键盘
        UtilBox.hintKeyboard(this);
        // Trimming makes a whitespace-only entry empty; an input of three spaces becomes "" and is
        // rejected just below.
        final String keyword = mSearchContentEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            CommonUtils.showToastLong(this, "输入为空");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The keyword is sent to the server under saName, and the reply is filtered again on the
        // client in onResponse.
        map.put("saName", keyword);
        progressbar.setVisibility(View.VISIBLE);
        serviceList.clear();
        list.clear();
        // Passing the just-cleared list empties the visible rows before the request goes out.
        adapter.updateData(list);
        HttpUtils.post(MyUrl.getServiceAreaList, map, this, new HttpUtils.CallBack() {

            @Override
            public void onError(String msg) {
                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                if (emptyDataRl != null) {
                    emptyDataRl.setVisibility(View.VISIBLE);
                }
                // A failed request shows the same empty prompt as an empty result, plus a
                // network-error toast.
                showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);

                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {

                if (progressbar != null) {
                    progressbar.setVisibility(View.GONE);
                }
                serviceList.clear();
                NBaseResponseListBean<NResponseServiceDetailBean> bean = new NBaseResponseListBean<>(NResponseServiceDetailBean.class);
                bean.parseResultJson(response);

                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    for (NResponseServiceDetailBean item : bean.mList) {
                        // Only entries whose name contains the keyword as a case-sensitive
                        // substring are kept. For keyword "Lake", "West Lake" and "Lakeside" pass
                        // but "lakeview" does not.
                        if (item.saName.contains(keyword)) {
                            serviceList.add(item);
                        }
                    }
                    list.clear();
                    for (NResponseServiceDetailBean item : serviceList) {
                        // Each kept entry becomes one display row built from its name and road id,
                        // with type 2. The row order matches serviceList.
                        list.add(new CxczSearchResultbean(item.saName, item.roadId, 2));
                    }
                    if (adapter != null) {
                        adapter.updateData(list);
                    }
                    // Zero matches shows the empty prompt, whether the server sent nothing or the
                    // filter removed everything; any match hides it.
                    if (list.size() == 0) {
                        if (emptyDataRl != null) {
                            emptyDataRl.setVisibility(View.VISIBLE);
                        }
                        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    } else {
                        if (emptyDataRl != null) {
                            emptyDataRl.setVisibility(View.GONE);
                        }
                        hideNodataPage();
                    }
                } else {
                    if (emptyDataRl != null) {
                        emptyDataRl.setVisibility(View.VISIBLE);
                    }
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", null);
                    // A non-OK code shows the server's own message as the toast.
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });


    }


    /**
     * When dark is true, the light-status-bar flag (dark icons) is added; when it is false,
     * layout-stable is used instead. Both keep the content laid out behind the status bar.
     */
    private static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    /**
     * Shows the prompt view with an optional logo, text and button. A resource id of zero or less
     * leaves that part as it was, and an empty btnDes hides the button. Nothing happens while the
     * activity is finishing.
     */
    public void showNodataPage(int nodataLogoResId, int nodataTextResId, String btnDes,
                               View.OnClickListener listener) {
        if (isFinishing()) {
            return;
        }
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.VISIBLE);
            ImageView nodata_prompt_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_logo);
            ImageView iv_nodata_prompt_gif_logo = (ImageView) nodataMainView.findViewById(R.id.nodata_prompt_gif_logo);
            TextView nodata_prompt_content = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_content);
            TextView nodata_prompt_btn = (TextView) nodataMainView.findViewById(R.id.nodata_prompt_btn);
            // The animated logo is always hidden, and only the static logo is shown.
            iv_nodata_prompt_gif_logo.setVisibility(View.GONE);
            if (nodataLogoResId > 0) {
                nodata_prompt_logo.setVisibility(View.VISIBLE);
                nodata_prompt_logo.setImageResource(nodataLogoResId);

                //设置边距
                int[] padding = {0, 0, 0, 0};

                // Only the no-network icon gets a 10dp left margin. Every other logo, including
                // the empty icon used on this screen, gets zero margins.
                if (nodataLogoResId == R.mipmap.ic_default_nonet) {
                    padding = new int[]{CommonUtils.dip2px(this, 10), 0, 0, 0};
                }

                // The layout params are read from the animated logo view, set to wrap content with
                // the chosen margins, and then applied to the static logo.
                FrameLayout.LayoutParams margin = (FrameLayout.LayoutParams) iv_nodata_prompt_gif_logo.getLayoutParams();
                margin.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                margin.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                margin.setMargins(padding[0], padding[1], padding[2], padding[3]);
                nodata_prompt_logo.setLayoutParams(margin);
            }

            if (nodataTextResId > 0) {
                nodata_prompt_content.setText(getResources().getString(nodataTextResId));
            }

            if (!TextUtils.isEmpty(btnDes)) {
                nodata_prompt_btn.setText(btnDes);
                nodata_prompt_btn.setVisibility(View.VISIBLE);

                // A null listener keeps whatever click listener the button already had.
                if (listener != null) {
                    nodata_prompt_btn.setOnClickListener(listener);
                }
            } else {
                nodata_prompt_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides only the prompt view, not emptyDataRl, and is skipped while the activity is finishing.
     */
    public void hideNodataPage() {
        if (isFinishing()) {
            return;
        }
        if (nodataMainView != null) {
            nodataMainView.setVisibility(View.GONE);
        }
    }


    /**
     * Row tap callback: type is the row bean's type and position is its adapter index.
     */
    interface OnItemClickListener {
        void OnItemClick(int type, int position);
    }

    // 	RecyclerView-列表item adapter
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        // 适配器的数据源
        private ArrayList<CxczSearchResultbean> adapterList = null;
        private final Context context;
        private OnItemClickListener onclickListener;

        public ListAdapter(Context context) {
            this.context = context;
            // Starts with its own empty list, so getItemCount returns 0 until the first updateData
            // call.
            adapterList = new ArrayList<CxczSearchResultbean>();
        }

        // 创建View并初始化ViewHolder
        @Override
        public ListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.cxcz_item_search_result_by_type,
                    parent, false);
            return new ListAdapter.ViewHolder(view);
        }

        // 绑定数据到 ViewHolder 上
        @Override
        public void onBindViewHolder(ListAdapter.ViewHolder holder, final int position) {
            final CxczSearchResultbean itemBean = adapterList.get(position);
            // A null or empty title is shown as blank text.
            holder.tv_title.setText(TextUtils.isEmpty(itemBean.title) ? "" : itemBean.title);
            if (!TextUtils.isEmpty(itemBean.des)) {
                // A description starting with G in either case gets one road-sign background, and
                // any other gets the second. An empty description clears both text and
                // background.
                if (TextUtils.equals("G", (itemBean.des.substring(0, 1)).toUpperCase())) {//以G开头的为高速路，否则为城际路
                    holder.tv_desc.setBackgroundResource(R.mipmap.ic_gaosulubiao3);
                } else {
                    holder.tv_desc.setBackgroundResource(R.mipmap.ic_gaosulubiao2);
                }
                holder.tv_desc.setText(itemBean.des);
            } else {
                // Resource id 0 removes any road-sign background left over from a reused row.
                holder.tv_desc.setBackgroundResource(0);
                holder.tv_desc.setText("");
            }
            // A new listener is set on each bind, using the position captured at bind time. Taps
            // do nothing until setOnclickListener has been called.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclickListener != null) {
                        onclickListener.OnItemClick(itemBean.type, position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return adapterList.size();
        }

        /**
         * Null input is ignored and keeps the current rows. Any other list replaces the rows with
         * its entries, copied into adapterList, and the whole list is redrawn.
         */
        public void updateData(ArrayList<CxczSearchResultbean> list) {
            if (list == null) {
                return;
            }
            adapterList.clear();
            adapterList.addAll(list);
            notifyDataSetChanged();
        }


        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView tv_title;

            @BindView(R.id.tv_desc)
            TextView tv_desc;

            public ViewHolder(View view) {
                super(view);
                // Fills tv_title and tv_desc from the row view through the holder's binding class.
                ButterKnife.bind(this, view);
            }
        }

        public void setOnclickListener(OnItemClickListener onclickListener) {
            this.onclickListener = onclickListener;
        }

    }


}
