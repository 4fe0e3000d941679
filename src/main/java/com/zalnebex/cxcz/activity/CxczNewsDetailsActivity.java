/*
 * Shows one news article, chosen by the "id" extra, together with its comments. onCreate starts
 * two independent requests. requestDetail fills the title, the time, the view count, the HTML body
 * in a WebView and a comment count. requestComments loads the comment list. Sending a comment
 * posts text only and, on success, clears the input and reloads the list. Tapping an image in a
 * comment opens a viewer over all of that comment's images.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczCommentsNewsAdapter;
import com.zalnebex.cxcz.bean.CxczNewsDetailsActivityBean;
import com.zalnebex.cxcz.bean.comment.CxczCommentEvaluateBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseSubListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommentUtils;
import com.zalnebex.cxcz.utils.OnItemClickListener2;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯详情：按 "id" 请求文章（标题、发布时间、阅读数、HTML 正文）及其评论，可发表评论
 */
public class CxczNewsDetailsActivity extends BaseActivity {

    /**
     * 评论列表中资讯文章的类型
     */
    private static final int COMMENT_TYPE_NEWS = 2;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_comment_size)
    TextView tv_comment_size;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.et_comment)
    EditText et_comment;

    /**
     * Article id from the intent; sent as id in the detail request and as sourceId when posting a
     * comment.
     */
    private String id;
    /**
     * Shared with the adapter; every successful requestComments replaces its contents.
     */
    private ArrayList<CxczCommentEvaluateBean> comments = new ArrayList<>();
    private CxczCommentsNewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        adapter = new CxczCommentsNewsAdapter(this, comments);
        adapter.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position, int imgPosition) {
                List<String> list = new ArrayList<>();
                // imgUrl holds comma-separated paths: "a.jpg,b.jpg" becomes [baseImgVer2 +
                // "a.jpg", baseImgVer2 + "b.jpg"], and imgPosition picks the one shown first.
                for (String img : comments.get(position).imgUrl.split(",")) {
                    list.add(MyUrl.baseImgVer2 + img);
                }
                UtilBox.showBigPic(CxczNewsDetailsActivity.this, list, imgPosition);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        requestDetail();
        requestComments();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_news_details;
    }

    @Override
    public String setTitleText() {
        return "资讯详情";
    }

    private void requestDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // The dialog is dismissed in both callbacks and again in onDestroy.
        UtilBox.showDialog(this, "加载中...");
        HttpUtils.post(MyUrl.getNewsDetail, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                CxczNewsDetailsActivityBean bean = new CxczNewsDetailsActivityBean();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    tv_title.setText(bean.title);
                    // Time and view count share one line, e.g. the release time, four spaces, then
                    // "阅读 120".
                    tv_time.setText(bean.releaseTime + "    阅读 " + bean.scanNum);
                    // With baseImgVer2 as the base URL, relative image paths inside the HTML body
                    // resolve against it.
                    webView.loadDataWithBaseURL(MyUrl.baseImgVer2, bean.content, "text/html", "utf-8", null);
                    // Both requests set this count, evaNum here and total in requestComments, so
                    // whichever response arrives last decides what is shown.
                    tv_comment_size.setText("评论(" + bean.evaNum + ")");
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    private void requestComments() {
        // Each success replaces the list rather than appending, so the reload after posting shows
        // the server's current result again; errors leave the list as it was.
        RequestCommentUtils.requestCommentListData(COMMENT_TYPE_NEWS, id, "", 1, 20, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseSubListBean<CxczCommentEvaluateBean> rb = new NBaseResponseSubListBean<>(CxczCommentEvaluateBean.class);
                rb.parseResultJson(response);
                if (rb.code == NBaseResponseBean.RESULT_CODE_OK) {
                    comments.clear();
                    comments.addAll(rb.mList);
                    adapter.notifyDataSetChanged();
                    tv_comment_size.setText("评论(" + rb.total + ")");
                }
            }
        });
    }

    @OnClick(R.id.tv_send)
    public void sendComment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", id);
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        // Name and avatar come from the cached user info held by UserManager, not from a new
        // request.
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHead());
        params.put("content", et_comment.getText().toString().trim());
        params.put("uploadType", "3"); // 纯文字
        HttpUtils.post(MyUrl.addNewsCommment, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(response);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Only on success is the input cleared and the list reloaded; after a failure
                    // the typed text stays for another try.
                    et_comment.setText("");
                    requestComments();
                } else {
                    CommonUtils.showToastShort(mContext, retData.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed before requestDetail
        // answers, then cancels requests posted with this activity as their tag.
        UtilBox.dismissDialog();
        HttpUtils.cancelTag(this);
    }
}
