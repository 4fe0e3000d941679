/*
 * Shows one private message and its replies. The header shows the message text and its relative
 * time, taken from a bean passed in the intent; below it is a list of replies fetched from the
 * server; a bottom bar opens a send panel for posting a follow-up. onCreate reads the intent
 * extras, fills the header, builds the list and send panel, then requests the replies. Sending a
 * reply posts it and, on success, requests the list again. The list field is the same object the
 * adapter reads, and the isRefresh flag lets only one reply-list request run at a time.
 */
package com.zalnebex.cxcz.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgPMessageReplyListMainBean;
import com.zalnebex.cxcz.bean.msg.CxczMsgPMessageSendBean;
import com.zalnebex.cxcz.bean.msg.CxczPMessageReplayListItemBean;
import com.zalnebex.cxcz.bean.msg.CxczPMessageSgsSuggestionBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.circle.bean.CircleRecomItemBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.SoftHideKeyBoardUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.BottomToolsView;
import com.zalnebex.cxcz.view.SendMessageDialogLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 私信详情
 */
public class CxczPMessageDetailActivity extends BaseActivity {
    TextView tv_title;
    NestedScrollView nestedDcrollView;
    ImageView iv_header;
    TextView tv_time;
    TextView tv_content;
    RecyclerView recycler_view;
    private PmessageCommentAdapter adapter;
    /**
     * The adapter holds this same object, so clearing or adding to it changes the rows once the
     * adapter is notified.
     */
    ArrayList<CxczPMessageReplayListItemBean> list = new ArrayList<>();
    /**
     * Message id read from the "pid" intent extra; it is sent as "id" when loading replies and as
     * "suggestionID" when replying.
     */
    private String pid = "";
    public static final String KEY_AID = "pid";
    public static final String KEY_HEAD = "head";
    private BottomToolsView mBottomToolsView;
    SendMessageDialogLayout send_message_layout;
    private CircleRecomItemBean bean;
    private CxczPMessageSgsSuggestionBean suggestionBean; //私信头部信息
    /**
     * Page counter advanced by autoLoadMore; while it is 1, a successful load replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    /**
     * True while a reply-list request is running; both callbacks reset it, so a failed request
     * does not block later loads.
     */
    private boolean isRefresh = false;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_pmessage_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Binding must come before loadDetailData because initHeadView writes to the bound header
        // views.
        ButterKnife.bind(this);
        pid = getIntent().getStringExtra(KEY_AID);
        suggestionBean = (CxczPMessageSgsSuggestionBean) getIntent().getSerializableExtra(KEY_HEAD);
        loadDetailData();
        initViews();

        loadCommentData();
    }

    /**
     * Asks for another page only when every page so far came back full at 20 items. With page 1
     * and 20 rows it moves to page 2 and loads; with 15 rows it stops. Because the load goes
     * through loadCommentData, a request already in flight is not doubled.
     */
    private void autoLoadMore() {
        if (isRefresh) {
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount < page * 20) {
            return;
        }
        page++;
        loadCommentData();
    }

    private void loadCommentData() {
        if (isRefresh) {
            return;
        }
        // Set before posting, so a second call made before the response arrives returns at once.
        isRefresh = true;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        paramMap.put("id", pid);
        HttpUtils.post(MyUrl.getfeedBackReplyList, paramMap, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String throwable) {
                isRefresh = false;
                CommonUtils.showToastShort(CxczPMessageDetailActivity.this, "请求失败");

            }

            @Override
            public void onResponse(String response) {
                isRefresh = false;
                CxczMsgPMessageReplyListMainBean bean = JSON.parseObject(response, CxczMsgPMessageReplyListMainBean.class);
                if (bean != null) {
                    if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // On page 1 the old rows are dropped so a reload does not duplicate them;
                        // later pages are appended.
                        if (page == 1) {
                            list.clear();
                        }
                        list.addAll(bean.result);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // An error code leaves the list as it was, so the empty page appears only when no
                // rows have been loaded at all.
                if (list.size() == 0) {
                    showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", R.color.color_fz_txt, null);
                } else {
                    hideNodataPage();
                }
            }
        });
    }

    private void loadDetailData() {
        initHeadView();
    }

    /**
     * Without the header bean from the intent, the header views keep their layout defaults. The
     * avatar and nickname come from the logged-in user held by UserManager, not from the message.
     * The message text is shown as is, and its creation time, parsed as "yyyy-MM-dd HH:mm:ss", is
     * shown relative to now.
     */
    private void initHeadView() {
        if (suggestionBean == null) {
            return;
        }
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            GlideUtil.ShowCircleImg(mContext, userInfoBean.getHead(), iv_header, R.mipmap.ic_morentou2);
            tv_title.setText(userInfoBean.getNickname());
        }
        tv_content.setText(suggestionBean.suggestion);
        tv_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(suggestionBean.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
    }

    private void initViews() {
        nodataMainView = findViewById(R.id.nodata_prompt_layout);
        // The empty page is shown from the start and stays until a response brings at least one
        // reply.
        showNodataPage(R.mipmap.ic_default_empty, R.string.nodata_11, "", R.color.color_fz_txt, null);

        adapter = new PmessageCommentAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
        // With nested scrolling off, the list scrolls together with the enclosing NestedScrollView
        // instead of on its own.
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setFocusable(false);
        initBottomToolsView();

        // The send panel is first inflated into the activity's full-view container; only after
        // that can findViewById locate send_message_layout.
        addViewToFatherFullView(View. inflate(this, R.layout.send_message_dialog_layout2, null));
        send_message_layout = findViewById(R.id.send_message_layout);
        send_message_layout.setSendMessageClickListener(new SendMessageDialogLayout.OnSendMessageClickListener() {
            @Override
            public void onSend(View view, String content) {
                //发送内容
                sendReplay(content);
            }

            @Override
            public void onCancel(View view) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests posted with this activity as their tag, which is how loadCommentData
        // and sendReplay post theirs.
        HttpUtils.cancelTag(this);
    }

    /**
     * 初始化底部工具栏
     */
    private void initBottomToolsView() {
        mBottomToolsView = findViewById(R.id.bottom_tools_layout);
        mBottomToolsView.setToolsStyls(2);
        mBottomToolsView.updateWriteTxt("追问...");
        mBottomToolsView.setBottomToolsLinstener(new BottomToolsView.BottomToolsLinstener() {
            @Override
            public void shareClick() {

            }

            @Override
            public void praiseClick(boolean isPraise) {

            }

            @Override
            public void commentClick() {

            }

            // Of the four toolbar callbacks, only this one acts: it opens the send panel once
            // UtilBox.isLogin returns true for the "pmessage_detail" source.
            @Override
            public void writeCommentClick() {
                if (UtilBox.isLogin(CxczPMessageDetailActivity.this, "pmessage_detail")) {
                    send_message_layout.showMe();
                }
            }
        });

    }

    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * 回复
     *
     * @param content 回复内容
     */
    private void sendReplay(String content) {
        if (TextUtils.isEmpty(content)) {
            CommonUtils.showToastShort(CxczPMessageDetailActivity.this, "请填写回复内容");
            return;
        }
        // Without a message id the send ends here, and no message is shown to the user.
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        // userInfoBean is used below without a null check, so a current user object must be
        // present; writeCommentClick checks login before the panel can open.
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfoBean();
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        paramMap.put("suggestionID", pid);
        paramMap.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        paramMap.put("memberName", userInfoBean.getNickname());
        paramMap.put("memberImg", userInfoBean.imgUrl);
        paramMap.put("content", content);
        HttpUtils.post(MyUrl.feedBackReply, paramMap, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String throwable) {
                CommonUtils.showToastShort(CxczPMessageDetailActivity.this, "回复失败");

            }

            @Override
            public void onResponse(String response) {

                CxczMsgPMessageSendBean bean = JSON.parseObject(response, CxczMsgPMessageSendBean.class);
                if (bean != null && bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(CxczPMessageDetailActivity.this, "回复成功");
                    // A successful reply reloads through loadCommentData, which keeps the current
                    // page value and does nothing if a load is already running.
                    loadCommentData();
                } else {
                    CommonUtils.showToastShort(CxczPMessageDetailActivity.this, "回复失败");
                }
            }
        });
    }

    @Override
    public String setTitleText() {
        return "私信";
    }

    @Override
    public void moreImgListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is swallowed while send_message_layout.isBack() returns false; otherwise
                // the default back handling runs and closes the screen.
                if (!send_message_layout.isBack()) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    class PmessageCommentAdapter extends RecyclerView.Adapter<PmessageCommentAdapter.ViewHolder> {
        Context context;
        /**
         * Typed as List<?>, so onBindViewHolder casts each element; only
         * CxczPMessageReplayListItemBean items may be placed in it.
         */
        List<?> list;

        public PmessageCommentAdapter(Context context, List<?> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public PmessageCommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PmessageCommentAdapter.ViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.cxcz_item_pmessage_detail_comments, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PmessageCommentAdapter.ViewHolder holder, int position) {
            CxczPMessageReplayListItemBean obj = (CxczPMessageReplayListItemBean) list.get(position);
            String url = obj.getMemberImg();
            GlideUtil.ShowCircleImg(mContext, url, holder.iv_header, R.mipmap.ic_morentou2);
            // The reply time is parsed from createTime in "yyyy-MM-dd HH:mm:ss" format and shown
            // relative to now.
            holder.tv_comment_time.setText(TimeUtils.getTimeOffNow(TimeUtils.converToDate(obj.createTime, "yyyy-MM-dd HH:mm:ss").getTime()));
            holder.tv_comment_content.setText(obj.content);
            // Example: memberName "Tom" with content "hi" gives "Tom：hi". The first span covers
            // indices 0 to 4, the name plus the one-character full-width colon, in green. The
            // second covers 4 to 6, the content, in grey. With no name, the bare content is shown.
            String replyName = "";
            String replyContent = obj.content;
            if (!TextUtils.isEmpty(obj.memberName)) {
                replyName = obj.memberName + "：" + obj.content;
                int length = obj.memberName.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(replyName);
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#08B56E"));
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#666666"));

                builder.setSpan(foregroundColorSpan1, 0, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(foregroundColorSpan2, length + 1, replyName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tv_comment_content.setText(builder);
            } else {
                holder.tv_comment_content.setText(replyContent);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * tv_comment_time_title is bound, but onBindViewHolder never sets it, so it keeps its
         * layout text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_header)
            ImageView iv_header;
            @BindView(R.id.tv_comment_content)
            TextView tv_comment_content;
            @BindView(R.id.tv_comment_time_title)
            TextView tv_comment_time_title;
            @BindView(R.id.tv_comment_time)
            TextView tv_comment_time;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
