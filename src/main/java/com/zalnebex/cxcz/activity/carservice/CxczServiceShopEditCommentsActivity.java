/*
 * Builds a screen where the user writes a text comment, picks one tag and attaches photos or a
 * video, then posts it all to the server. onCreate reads the intent extras and initView loads the
 * tags over HTTP; the reply is handed to mHandler, which rebuilds the tag views. A chosen photo
 * goes through permission checks, then GalleryFinal, then compressImgAndUpload on a worker thread,
 * then back to mHandler, and finally to upLoadPic, which adds the returned URL to upList. upList,
 * type and tagIds are the state shared by these steps; moretextListener checks the text, and
 * upLoad reads that state to build the form it posts.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczCommentTagAdapter;
import com.zalnebex.cxcz.adapter.CxczServiceUpPicAdapter;
import com.zalnebex.cxcz.bean.CxczServiceTagBean;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.ImageCompressUtils;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.popupwindow.UploadPic;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.AutoWrapTabView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CxczServiceShopEditCommentsActivity extends BaseActivity {
    /**
     * Message code that compressImgAndUpload sends to the handler once the compressed file is
     * written; msg.obj holds that file's path.
     */
    public static final int WHAT_COMPRESS_FINISH = 1001;
    public static final String INTO_RESTAURANT="restaurant";//餐饮（点评过来的）
    public static final String INTO_SUPERMARKET="supermarket";//超市（点评过来的）
    /**
     * Intent extra key for the entry source; its value is compared against INTO_RESTAURANT and
     * INTO_SUPERMARKET.
     */
    public static final String INTO_KEY="into_key";

    private String into=""; //从哪里跳转过来的 ， 点评评论()，
    EditText etContentEditComments;
    RecyclerView rvEditComments;
    AutoWrapTabView autoWrapView;
    View view_chose_type;
    TextView tv_chose_title;
    LinearLayout activityWantFact;
    String videoUrl = "";
    /**
     * Tags returned by the server; at most one has isSelect set, and upLoad sends that tag's key.
     */
    ArrayList<CxczServiceTagBean> tagIds = new ArrayList();
    /**
     * Tiles shown in the media grid: uploaded pictures or a single video, plus one add tile of
     * TYPE_RESID (from getDefaultBean) kept at the end while there is room.
     */
    ArrayList<UpMediaBean> upList = new ArrayList<>();
    CxczServiceUpPicAdapter adapter;
    UploadPic uploadPic;
    /**
     * Decides which media fields upLoad sends and whether the add tile opens the video chooser
     * (type 2) or the photo popup.
     */
    int type = 3;// 类型： 1图片 2视频 3未选择
    String state;
    private String id, exShopId;
    String httpUrl = "";//网络图片地址
    String videoPicHttpUrl = "";//视频图片网络地址
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity; messages from the compress thread and the tag request are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COMPRESS_FINISH: {
                    String streamFilePath = (String) msg.obj;
                    FileUtils.makesureFileExist(streamFilePath);
                    // The fixed range below is applied to whatever size this call returns for the
                    // file.
                    double fileSizeMB = FileUtils.getFileOrFilesSize(streamFilePath, 1, "jpg");
                    // A size below 10 or above 1024 * 1024 is treated as a failed compression, so
                    // the dialog is closed; any other size goes on to upload.
                    if (fileSizeMB < 10 || fileSizeMB > 1024 * 1024) { //大于1M，处理失败
                        UtilBox.dismissDialog();
                        CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, "处理失败");
                    } else { //压缩大小成功，上传
                        upLoadPic(CxczServiceShopEditCommentsActivity.this, streamFilePath, upList, adapter);
                    }
                    break;
                }
                // Sent by initTags after it fills tagIds, so the tag views are rebuilt in the
                // handler.
                case 1002:
                    refreshTagViews();
                    break;
            }
        }
    };
    /**
     * Starts with the tag whose key is 0 selected and copies each value into des. Every call
     * creates a new adapter, so earlier view selection is dropped.
     */
    private void refreshTagViews() {
        for (CxczServiceTagBean bean:tagIds){
            if (bean.key == 0){
                bean.isSelect = true;
            }else {
                bean.isSelect = false;
            }
            bean.des = bean.value;
        }
        final CxczCommentTagAdapter commentTagAdapter = new CxczCommentTagAdapter(tagIds);
        autoWrapView.setAdapter(commentTagAdapter);
        commentTagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps tagIds consistent with the tap so that only the tapped position is
                // selected; upLoad reads this flag.
                for (int i = 0; i < tagIds.size(); i++) {
                    CxczServiceTagBean bean = tagIds.get(i);
                    if (position == i) {
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                }
                // The adapter reports the view that was selected before, so only its highlight is
                // cleared and the others are left as they are.
                View lastView = commentTagAdapter.getLastHaveSelectView();
                if (lastView != null) lastView.setSelected(false);
                view.setSelected(true);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // state chooses the submit URL in upLoad, id is sent as sourceId, and exShopId is sent
        // only when it is not empty.
        state = getIntent().getStringExtra("state");
        id = getIntent().getStringExtra("id");
        into = getIntent().getStringExtra(INTO_KEY);
        exShopId = getIntent().getStringExtra("exShopId");
        setMoreText("发布");
        initView();
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.view_chose_type: //添加
                showSelectWindow();
                break;
        }
    }

    private void showSelectWindow() {
        // Switches to photo mode and hides the type chooser before the upload popup opens.
        type = 1;
        tv_chose_title.setText("添加照片");
        uploadPic = new UploadPic(mContext, onClickListener);
        uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
        view_chose_type.setVisibility(View.GONE);
    }
    /**获取照相机权限*/
    public void getCameraPermission(){
        // Request code 1112 is matched in onRequestPermissionsResult, which opens the camera on
        // success.
        ActivityCompat.requestPermissions(CxczServiceShopEditCommentsActivity.this, new String[]{Manifest.permission.CAMERA}, 1112);
    }
    /**获取图片选择权限*/
    public void getPhotoPermission(){
        // Request code 1113 needs both storage permissions to be granted before the gallery opens.
        ActivityCompat.requestPermissions(CxczServiceShopEditCommentsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1113);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // In each branch a grant also saves an agreed flag, which the popup handler checks next
        // time; on denial nothing happens and the popup stays open.
        if (requestCode == 1112) {
            if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                showSelectCameraWindow();//可以跳转
            }
        }else if (requestCode == 1113) {
            if (grantResults != null && grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                showSelectPhotoWindow();//图片选择跳转
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private OnDialogClickListener onClickListener = new OnDialogClickListener() {
        @Override
        public void onDialogClick(View view) {
            switch (view.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    // For the camera, the permission is requested again if the saved agreement
                    // flag is false or the runtime permission is not held.
                    if(!UserPrivateProtocalUtils.isAgreedCameraAuthed()
                            || ContextCompat.checkSelfPermission(CxczServiceShopEditCommentsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                        getCameraPermission();
                    }else {
                        showSelectCameraWindow();
                    }
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    // The gallery branch checks only the saved agreement flag.
                    if(!UserPrivateProtocalUtils.isAgreedFileAuthed()){
                        getPhotoPermission();
                    }else {
                        showSelectPhotoWindow();
                    }
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    // Cancelling goes back to the initial state only when nothing has been
                    // uploaded yet.
                    isNeedRestChoiceAndRest();
                    break;
            }
        }
    };

    /**
     * Restores the initial state: no type chosen, media URLs cleared and upList holding only the
     * add tile. The adapter is not told about the change here.
     */
    private void resetChoseTxt() {
        type = 3;
        tv_chose_title.setText("添加照片");
        view_chose_type.setVisibility(View.VISIBLE);
        httpUrl = "";
        videoPicHttpUrl = "";
        videoUrl = "";
        upList.clear();
        upList.add(getDefaultBean());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the video chooser started from the add tile in initView. On
        // success the local path is kept in videoUrl; any other result resets the screen.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    videoUrl =  data.getStringExtra("path");
                    UtilBox.Log("videoUrl--"+videoUrl);
                }
            } else {
                resetChoseTxt();
            }
        }
    }

    /**
     * Builds the add tile. Its TYPE_RESID type is how the list code tells it apart from uploaded
     * media.
     */
    static UpMediaBean getDefaultBean() {
        UpMediaBean bean = new UpMediaBean();
        bean.type = UpMediaBean.TYPE_RESID;
        bean.resId = R.mipmap.ic_pic_add;
        return bean;
    }

    /**
     * On an error, or when the code is not OK, tagIds stays as it was (empty at first) and only a
     * log is written.
     */
    private void initTags() {
        final HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.post(MyUrl.commentTagList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.Log("服务区评论tag信息请求失败");
            }

            @Override
            public void onResponse(String json) {
                UtilBox.Log("服务区评论tag信息" + json);
                NBaseResponseListBean<CxczServiceTagBean> listData = new NBaseResponseListBean<>();
                listData.t = CxczServiceTagBean.class;
                listData.parseResultJson(json);
                if (listData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    tagIds.clear();
                    tagIds.addAll(listData.mList);
                    if (mHandler != null) mHandler.sendEmptyMessage(1002);
                }
            }
        });
    }

    private void initView() {
        initTags();
        // Three-column grid; upList starts as the single add tile.
        rvEditComments.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new CxczServiceUpPicAdapter(mContext);
        upList.clear();
        upList.add(getDefaultBean());
        rvEditComments.setAdapter(adapter);
        adapter.updateAdapter(upList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.default_pic:  //添加照片
                        UtilBox.hintKeyboard(CxczServiceShopEditCommentsActivity.this);
                        // In video mode the chooser is opened with request code 0, and its result
                        // comes back in onActivityResult.
                        if (type == 2) { //选中的是 视频
                            Intent intent = new Intent(mContext, CxczChoiceVideoActivity.class);
                            startActivityForResult(intent, 0);
                        } else {
                            uploadPic = new UploadPic(mContext, onClickListener);
                            uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);  //在中间显示
                        }
                        break;
                    case R.id.delete_pic:
                        // After a delete the add tile is put back if the list is empty or ends
                        // with real media. For example, with nine pictures and no add tile,
                        // deleting one leaves eight pictures followed by a new add tile.
                        upList.remove(position);
                        if (upList.size() == 0 || upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(getDefaultBean());
                        }
                        adapter.updateAdapter(upList);
                        break;
                }
            }
        });
        // Any non-empty entry source hides the tag picker; upLoad then replaces the tag key with a
        // fixed value for the known sources.
        if (!TextUtils.isEmpty(into)){
            autoWrapView.setVisibility(View.GONE);//餐饮和超市 不需要这个tag标签
        }
    }

    @Override
    public void moretextListener() {
        UtilBox.hintKeyboard(this);
        // Leading and trailing spaces are trimmed before both checks. For example, "  ok  "
        // becomes "ok", which has 2 characters and fails the minimum of 6.
        String commentsText = etContentEditComments.getText().toString().trim();
        if (TextUtils.isEmpty(commentsText)) {
            ToastUtils.showToast(mContext, "请输入评论内容");
            return;
        }
        if (commentsText.length()<6){
            ToastUtils.showToast(mContext, "请输入不少于6个字的评论");
            return;
        }
        // The dialog stays open until the submit callback closes it.
        UtilBox.showDialog(mContext, "正在提交...");
        upLoad(commentsText);
    }

    private void upLoad(String commentsText) {
        if (TextUtils.isEmpty(state))
            return;
        HashMap<String, String> params = new HashMap<>();
        String url = "";
        // The target URL depends on state; "service" maps to sendRestaurantComment and any other
        // value leaves url empty.
        switch (state) {
            case "service":
                url = MyUrl.sendRestaurantComment; //服务区评论
                break;
        }
        switch (type) {
            case 1: // 图片
                // Joins the URLs of all picture tiles with commas and drops the final comma. For
                // example, pictures "a" and "b" give "a,b," and then "a,b"; with no pictures
                // imgUrl is sent as an empty string.
                httpUrl = "";
                for (UpMediaBean bean : upList) {
                    if (bean.type == UpMediaBean.TYPE_PIC) {
                        httpUrl += bean.picUrl + ",";
                    }
                }
                if (!TextUtils.isEmpty(httpUrl)) {
                    if (httpUrl.lastIndexOf(",") == httpUrl.length() - 1) {
                        httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
                    }
                }
                params.put("imgUrl", httpUrl);
                break;
            case 2: // 视频
                videoPicHttpUrl = "";
                httpUrl = "";
                // Takes the poster and the video URL from the video tile; upVideoImg leaves at
                // most one such tile in the list.
                for (UpMediaBean bean : upList) {
                    if (bean.type == UpMediaBean.TYPE_VIDEO) {
                        videoPicHttpUrl = bean.videoPoster;
                        httpUrl = bean.videoUrl;
                    }
                }
                params.put("videoUrl", httpUrl);
                params.put("thumbVideo", videoPicHttpUrl);
                break;
        }
        // Uses the key of the first selected tag, or 0 when none is selected; the supermarket and
        // restaurant sources then overwrite it.
        int serviceTag = 0;
        for (CxczServiceTagBean bean : tagIds) {
            if (bean.isSelect) {
                serviceTag = bean.key; //得到选中的tag id
                break;
            }
        }
        if (INTO_SUPERMARKET.equals(into)){//超市
            serviceTag = 4;
        }else if (INTO_RESTAURANT.equals(into)){//餐饮
            serviceTag = 6;
        }
        params.put("sourceId", id); //数据id
        params.put("memberId", SharedPreferenceUtil.getStringData("userId")); //用户ID
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHead());
        params.put("content", commentsText);
        // When no media type was chosen (type 3), the type is still sent but no media fields are
        // added.
        params.put("uploadType", type + ""); //类型：1是图片，2是视频
        params.put("exServiceTyper", serviceTag+""); //服务类型
        if (!TextUtils.isEmpty(exShopId)){
            params.put("exShopId",exShopId);
        }
        LogUtils.d(params.toString());
        HttpUtils.post(url, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String json) {
                UtilBox.dismissDialog();
                UtilBox.Log("写评论" + json);
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(json);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Posts the "REFRESH_COMMENTS" event on the default EventBus so that
                    // subscribers can reload, then closes the screen. A failure code only closes
                    // the dialog and shows nothing.
                    EventBus.getDefault().post("REFRESH_COMMENTS");
                    CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, "发布成功，等待审核");
                    finish();
                }
            }
        });
    }

    /**
     * 图片上传（CxczEditCommentsActivity 也用它）
     */
    static void upLoadPic(final Activity activity, String filePath, final ArrayList<UpMediaBean> upList, final CxczServiceUpPicAdapter adapter) {
        // Sends one multipart field "file" named "file1.png" with the accessToken header. Tagging
        // the request with the activity lets onDestroy's cancelTag drop it.
        Map<String, String> params = new HashMap<String, String>();
        params.put("", "");
        PostFormBuilder post = OkHttpUtils.post();
        post.addFile("file", "file" + "1.png", new File(filePath));
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        post.url(MyUrl.uploadPicSingle).headers(headerMap).params(params).tag(activity).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.Log("图片上传" + e.getMessage());
                UtilBox.dismissDialog();
                UtilBox.TER(activity);
            }

            @Override
            public void onResponse(String json) {
                UtilBox.Log("图片上传" + json);
                UtilBox.dismissDialog();
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(json);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // The response's joArrayOrStr is used as the picture URL, and the new tile is
                    // put at the front so the add tile stays last.
                    String picUrl = retData.joArrayOrStr;
                    UpMediaBean bean = new UpMediaBean();
                    bean.type = UpMediaBean.TYPE_PIC;
                    bean.picUrl = picUrl;
                    upList.add(0, bean);
                    // Caps the grid at nine tiles. With [ADD] the result is [P, ADD]; with eight
                    // pictures plus ADD, adding a ninth makes ten entries, so the trailing ADD is
                    // removed and nine pictures remain.
                    if (upList.size() < 9) {
                        if (upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(getDefaultBean());
                        }
                    }
                    if (upList.size() > 9) {
                        upList.remove(upList.size() - 1);
                    }
                    if (adapter != null)
                        adapter.updateAdapter(upList);
                } else {
                    CommonUtils.showToastShort(activity, retData.message);
                }
            }
        });
    }

    /**
     * 视频上传
     */
    private void uploadVideo(String filePath) {
        // Uploads to the same endpoint as pictures; the part name keeps the file's extension, so
        // "clip.mp4" is sent as "file.mp4".
        Map<String, String> params = new HashMap<String, String>();
        params.put("", "");
        PostFormBuilder post = OkHttpUtils.post();
        String fileName = new File(filePath).getName();
        String type = "file." + fileName.substring(fileName.lastIndexOf(".") + 1);
        post.addFile("file", type, new File(filePath));
        UtilBox.showDialog(this, "正在处理...");
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        post.url(MyUrl.uploadPicSingle).headers(headerMap).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, "处理失败，请重新上传");
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String json) {
                UtilBox.Log("视频上传" + json);
                UtilBox.dismissDialog();
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(json);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Keeps the video URL in httpUrl, takes the first frame of the local file in
                    // videoUrl, writes it to a file and uploads that as the poster. The two steps
                    // must run in this order because upVideoImg reads httpUrl.
                    httpUrl = retData.joArrayOrStr;
                    Bitmap firstBitmap = UtilBox.getBitmaVideo(videoUrl);
                    String picPath = UtilBox.bitmap2File(CxczServiceShopEditCommentsActivity.this, firstBitmap);
                    upVideoImg(picPath);
                } else {
                    CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, retData.message);
                }
            }
        });
    }

    /**
     * 上传视频图片
     */
    private void upVideoImg(String filePath) {
        // Second step of the video chain. It uses the same upload form, and its callbacks close
        // the dialog that uploadVideo opened.
        Map<String, String> params = new HashMap<String, String>();
        params.put("", "");
        PostFormBuilder post = OkHttpUtils.post();
        String fileName = new File(filePath).getName();
        String type = "file." + fileName.substring(fileName.lastIndexOf(".") + 1);
        post.addFile("file", type, new File(filePath));
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        post.url(MyUrl.uploadPicSingle).headers(headerMap).params(params).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, "处理失败，请重新上传");
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String json) {
                UtilBox.Log("视频图片上传" + json);
                UtilBox.dismissDialog();
                NBaseResponseBeanImp retData = new NBaseResponseBeanImp();
                retData.parseResultJson(json);
                if (retData.code == NBaseResponseBean.RESULT_CODE_OK) {
                    videoPicHttpUrl = retData.joArrayOrStr;
                    // Replaces the whole list with a single video tile and no add tile, so nothing
                    // more can be attached.
                    upList.clear();
                    UpMediaBean bean = new UpMediaBean();
                    bean.type = UpMediaBean.TYPE_VIDEO;
                    bean.videoPoster = videoPicHttpUrl;
                    bean.videoUrl = httpUrl;
                    upList.add(bean);
                    if (adapter != null)
                        adapter.updateAdapter(upList);
                } else {
                    CommonUtils.showToastShort(CxczServiceShopEditCommentsActivity.this, retData.message);
                }
            }
        });
    }


    /**
     * 显示拍照
     */
    private void showSelectCameraWindow() {
        // Camera request code 0; only the first photo in the result is used. Passing mHandler
        // routes the compressed path back to WHAT_COMPRESS_FINISH.
        GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                compressImgAndUpload(CxczServiceShopEditCommentsActivity.this, resultList.get(0).getPhotoPath(), mHandler);
                uploadPic.dismiss();
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                uploadPic.dismiss();
            }
        });
    }

    /**
     * 显示相册
     */
    private void showSelectPhotoWindow() {
        // Single-pick gallery with request code 1, following the same compress-then-upload path as
        // the camera.
        GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                compressImgAndUpload(CxczServiceShopEditCommentsActivity.this, resultList.get(0).getPhotoPath(), mHandler);
                uploadPic.dismiss();
            }
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                LogUtils.d(errorMsg);
                uploadPic.dismiss();
            }
        });
    }

    private void isNeedRestChoiceAndRest() {
        // The list counts as empty of uploads when it is empty or its first tile is the add tile,
        // because uploads are always put in front of it.
        if (upList.size() == 0 || upList.get(0).type == UpMediaBean.TYPE_RESID) {//没有上传文件的时候！
            resetChoseTxt();
        }
    }

    /**
     * 压缩图片（CxczEditCommentsActivity 也用它）
     *
     * @param srcPath
     */
    static void compressImgAndUpload(final Activity activity, final String srcPath, final Handler mHandler) {
        // The dialog opened here stays open through the compression and is closed by the handler's
        // failure branch or by the upload callbacks.
        UtilBox.showDialog(activity, "正在处理...");
        // When no photo file can be created, the method stops before any thread starts and shows a
        // storage error.
        File file = FileUtils.createNewPhotoFile(activity);
        if (file == null) { //没有SD卡，目录不存在
            UtilBox.dismissDialog();
            CommonUtils.showToastShort(activity, "存储卡不可用，处理失败");
            return;
        }
        final String desPath = file.getAbsolutePath();
        new Thread() {
            @Override
            public void run() {
                //缩放大小和压缩内容
                ImageCompressUtils.compressImageWithSize(srcPath, 1000, true, desPath, 100);
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = WHAT_COMPRESS_FINISH;
                    msg.obj = desPath;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending uploads and posts tagged with this activity so their callbacks do not
        // run after it is gone.
        OkHttpUtils.getInstance().cancelTag(this);

        //在有需要的地方清理临时文件！
        new Thread() {
            @Override
            public void run() {
                // Deletes the photocropper folder under the app file folder on a background
                // thread, so file work does not block the main thread.
                FileUtils.deleteFileOrPath(MyApplication.gFileFolder + "/" + "photocropper" + "/");
            }
        }.start();
    }

    @Override
    public int setBaseView() {
        // Layout that BaseActivity inflates; the fields used in initView must be present in it.
        return R.layout.cxcz_activity_edit_comments_service;
    }

    @Override
    public String setTitleText() {
        return "写评论";
    }
}
