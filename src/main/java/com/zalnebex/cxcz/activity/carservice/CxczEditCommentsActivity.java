/*
 * Collects comment text plus uploaded pictures and posts them to one of three endpoints chosen by
 * "state", sending "id" as sourceId. Pictures come from the camera or gallery through
 * GalleryFinal. The chosen file goes to CxczServiceShopEditCommentsActivity.compressImgAndUpload
 * together with mHandler. When WHAT_COMPRESS_FINISH arrives, the path in msg.obj is handed to
 * upLoadPic, which works on upList and the adapter. On success the screen posts the
 * "REFRESH_COMMENTS" event and closes. onDestroy cancels requests tagged with this activity and
 * deletes the photocropper folder on a background thread.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczServiceUpPicAdapter;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.popupwindow.UploadPic;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 写评论（文字加最多 9 张图）："state" 为 toll 收费站、circle_article 圈子文章、service 服务区，"id" 为被评论对象
 */
public class CxczEditCommentsActivity extends BaseActivity {
    @BindView(R.id.activity_want_fact)
    LinearLayout activityWantFact;
    @BindView(R.id.et_content_edit_comments)
    EditText etContentEditComments;
    @BindView(R.id.rv_edit_comments)
    RecyclerView rvEditComments;

    private String state;
    private String id;
    /**
     * This list is shared with upLoadPic. Entries of TYPE_PIC carry picUrl and become the imgUrl
     * parameter; the TYPE_RESID entry is the add-picture cell.
     */
    private ArrayList<UpMediaBean> upList = new ArrayList<>();
    private CxczServiceUpPicAdapter adapter;
    private UploadPic uploadPic;

    /**
     * This Handler receives messages from compressImgAndUpload. Only WHAT_COMPRESS_FINISH is
     * handled, and its obj is cast to the String path.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CxczServiceShopEditCommentsActivity.WHAT_COMPRESS_FINISH) {
                CxczServiceShopEditCommentsActivity.upLoadPic(CxczEditCommentsActivity.this, (String) msg.obj, upList, adapter);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        state = getIntent().getStringExtra("state");
        id = getIntent().getStringExtra("id");
        setMoreText("发布");
        rvEditComments.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CxczServiceUpPicAdapter(this);
        // The list starts with just the add-picture entry, so the grid first shows one tappable
        // cell.
        upList.add(CxczServiceShopEditCommentsActivity.getDefaultBean());
        rvEditComments.setAdapter(adapter);
        adapter.updateAdapter(upList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.default_pic:
                        UtilBox.hintKeyboard(CxczEditCommentsActivity.this);
                        // A new popup is created on each tap. photoCallback and onClickListener
                        // reach the latest one through the uploadPic field.
                        uploadPic = new UploadPic(mContext, onClickListener);
                        uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.delete_pic:
                        // After removing the tapped entry, an add-picture entry is appended if the
                        // list is empty or its last entry is not TYPE_RESID. For example, deleting
                        // index 0 from [pic, pic, add] gives [pic, add] and nothing is appended.
                        upList.remove(position);
                        if (upList.size() == 0 || upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(CxczServiceShopEditCommentsActivity.getDefaultBean());
                        }
                        adapter.updateAdapter(upList);
                        break;
                }
            }
        });
    }

    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            uploadPic.dismiss();
            // Only the first photo of the result list is compressed and uploaded.
            CxczServiceShopEditCommentsActivity.compressImgAndUpload(CxczEditCommentsActivity.this, resultList.get(0).getPhotoPath(), mHandler);
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            uploadPic.dismiss();
        }
    };

    private OnDialogClickListener onClickListener = new OnDialogClickListener() {
        @Override
        public void onDialogClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    // Request codes 0 and 1 are passed, but photoCallback treats both results the
                    // same way.
                    GalleryFinal.openCamera(0, photoCallback);
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    GalleryFinal.openGallerySingle(1, photoCallback);
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
            }
        }
    };

    @Override
    public void moretextListener() {
        UtilBox.hintKeyboard(this);
        String commentsText = etContentEditComments.getText().toString().trim();
        if (TextUtils.isEmpty(commentsText)) {
            ToastUtils.showToast(mContext, "请输入评论内容");
            return;
        }
        // The length is counted in chars after trimming. "很好很好啊" has 5 and is rejected; 6
        // characters pass.
        if (commentsText.length() < 6) {
            ToastUtils.showToast(mContext, "请输入不少于6个字的评论");
            return;
        }
        String url;
        if ("toll".equals(state)) {
            url = MyUrl.addEvaluateToll;
        } else if ("circle_article".equals(state)) {
            url = MyUrl.circleArticleCommentPublish;
        } else if ("service".equals(state)) {
            url = MyUrl.sendServiceComment;
        } else {
            // An unknown or missing state sends nothing and shows no message. The progress dialog
            // has not been opened yet at this point.
            return;
        }
        String imgUrl = "";
        for (UpMediaBean bean : upList) {
            if (bean.type == UpMediaBean.TYPE_PIC) {
                // Picture URLs are joined with commas and no trailing comma: a then b gives "a,b".
                // No pictures leaves an empty string, which also selects uploadType 3.
                imgUrl += TextUtils.isEmpty(imgUrl) ? bean.picUrl : "," + bean.picUrl;
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", id);
        // memberId comes from the stored "userId". Name and avatar are read from UserManager's
        // user info, which must be non-null here.
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHead());
        params.put("content", commentsText);
        // 1 图片，3 纯文字
        params.put("uploadType", TextUtils.isEmpty(imgUrl) ? "3" : "1");
        params.put("imgUrl", imgUrl);
        UtilBox.showDialog(mContext, "正在提交...");
        HttpUtils.post(url, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String json) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(json);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Other screens receive the plain String "REFRESH_COMMENTS" through EventBus.
                    // On a failure code the screen stays open with the text intact and shows the
                    // server message.
                    EventBus.getDefault().post("REFRESH_COMMENTS");
                    CommonUtils.showToastShort(CxczEditCommentsActivity.this, "发布成功，等待审核");
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczEditCommentsActivity.this, retData.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        // Deletion runs on its own thread so removing the folder does not hold up destruction.
        new Thread() {
            @Override
            public void run() {
                FileUtils.deleteFileOrPath(MyApplication.gFileFolder + "/" + "photocropper" + "/");
            }
        }.start();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_edit_comments;
    }

    @Override
    public String setTitleText() {
        return "写评论";
    }
}
