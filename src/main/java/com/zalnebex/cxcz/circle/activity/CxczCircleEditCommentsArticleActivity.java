/*
 * Runs the Android screen where a user writes an article for a circle, optionally attaches
 * pictures or a video, picks one of their joined circles and tags a location, then publishes it.
 * On start the views are bound, the media grid is seeded with a single "add" placeholder, the
 * circle spinner is filled and a one-shot location fix is requested, asking for location
 * permission first if it was not agreed earlier. Each picked photo is compressed on a worker
 * thread, handed back to the main thread through mHandler, uploaded on its own, and the returned
 * URL is inserted at the front of upList. Publishing reads upList according to the current type,
 * adds user, circle, coordinates and address, and posts everything in one request. The fields
 * type, upList, picWidth and picHeight are shared across these asynchronous steps, so their order
 * matters.
 */
package com.zalnebex.cxcz.circle.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.amap.api.location.AMapLocation;
import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczChoiceVideoActivity;
import com.zalnebex.cxcz.adapter.CxczCircleArticleUpPicAdapter;
import com.zalnebex.cxcz.bean.CxczLocationBean;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.circle.bean.CircleAllCircleItemBean;
import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.ImageCompressUtils;
import com.zalnebex.cxcz.nutils.LocationUtilsAmap;
import com.zalnebex.cxcz.nutils.LogUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.popupwindow.UploadPic;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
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

/**
 * Screen state lives in plain fields. type and upList decide what upLoad sends, and picWidth and
 * picHeight carry a photo's size from the compression handler to the upload callback.
 */
public class CxczCircleEditCommentsArticleActivity extends BaseActivity {
    @BindView(R.id.et_content_edit_comments)
    EditText etContentEditComments;
    @BindView(R.id.iv_location_close)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tv_location;
    public final static String LOGIN_FROM = "circle_edit_article";


    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.rv_edit_comments)
    RecyclerView rvEditComments;
    @BindView(R.id.activity_want_fact)
    LinearLayout activityWantFact;
    @BindView(R.id.view_chose_type)
    View view_chose_type;
    public static final int WHAT_COMPRESS_FINISH = 1001;
    /**
     * Size of the photo now being uploaded, set by mHandler just before upLoadPic and reset to 0
     * when that upload fails.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Path returned by the video chooser; it is cleared by resetChoseTxt.
     */
    String videoUrl = "";

    UploadPic uploadPic;
    @BindView(R.id.tv_chose_title)
    TextView tv_chose_title;
    /**
     * Circles backing the spinner, index-aligned with its entries, so a spinner position maps
     * straight to an item here.
     */
    List<CircleAllCircleItemBean> circles = new ArrayList<CircleAllCircleItemBean>();

    /**
     * Grid items in display order. Uploaded pictures are inserted at index 0, and the "add"
     * placeholder, when present, is always the last item.
     */
    ArrayList<UpMediaBean> upList = new ArrayList<>();
    /**
     * Stays null until the spinner reports a selection; while null, upLoad sends no circleId or
     * circleName.
     */
    private CircleAllCircleItemBean choseCircleBean = null;
    CxczCircleArticleUpPicAdapter adapter;
    // upload type: 1 picture, 2 video, 3 text only
    int type = 3;
    String httpUrl = "";
    String videoPicHttpUrl = "";

    /**
     * Fallback coordinates that are sent with the article unless a location fix replaces them in
     * locationCallBack.
     */
    private double lat = UtilBox.getDefaultLatLng().latitude;
    private double lng = UtilBox.getDefaultLatLng().longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        // Location permission is requested only when the stored agreement flag is unset. Otherwise
        // the fix starts at once, and onRequestPermissionsResult starts it after a grant.
        if (!UserPrivateProtocalUtils.isAgreedLocationAuthed()) {
            getPermissionLocation();
        } else {
            LocationUtilsAmap.startOnceLocation(locationCallBack);
        }
    }

    /**
     * Dispatches taps for the publish button, the location-clear control and the media-type
     * chooser.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_publish:
                publishCircle();
                break;
            case R.id.iv_location_close:
                // Emptying the text is enough to drop the address, because upLoad skips an empty
                // address.
                tv_location.setText("");
                ll_location.setVisibility(View.GONE);
                break;
            case R.id.view_chose_type:
                showSelectWindow();
                break;
        }
    }

    /**
     * Sets type to picture mode before anything is picked and hides the chooser. The dismiss
     * listener then re-checks, through updateSelectBtn, whether the chooser should come back.
     */
    private void showSelectWindow() {
        type = 1;
        tv_chose_title.setText("添加照片");
        uploadPic = new UploadPic(mContext, onClickListener);
        uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
        // Only popups created here get this listener. The one created from the grid's add item has
        // none.
        uploadPic.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateSelectBtn();
            }
        });
        view_chose_type.setVisibility(View.GONE);
    }

    /**
     * Request code 1111 is answered in onRequestPermissionsResult by opening the gallery picker.
     */
    public void getPhotoPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1111);
    }

    /**
     * Request code 1112 covers storage plus camera and leads to the camera on a grant.
     */
    public void getCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA},
                1112);
    }

    /**
     * Request code 1113 leads to a location fix on a grant, or to the failure text if it is
     * denied.
     */
    public void getPermissionLocation() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
        }, 1113);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After a grant the agreement flag is stored so later taps skip the request. On a denial
        // of camera or storage nothing happens, and the popup stays open.
        if (requestCode == 1112) {
            if (grantResults != null && grantResults.length != 0) {
                // Storage and camera permissions are both requested, so every result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                    showSelectCameraWindow();
                }
            }
            return;
        }
        if (requestCode == 1113) {
            if (grantResults != null && grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                    LocationUtilsAmap.startOnceLocation(locationCallBack);
                } else {
                    // The failure text is also what upLoad checks for, so it is never sent as an
                    // address.
                    if (tv_location != null) {
                        tv_location.setText("定位失败");
                    }
                }
            }
            return;
        }
        if (requestCode == 1111) {
            if (grantResults != null && grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                    showSelectPhotoWindow();
                }
            }
            return;
        }
        // Only request codes this screen does not issue reach the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the screen to text-only mode: it clears every media URL and rebuilds upList as just
     * the placeholder. It does not refresh the adapter itself.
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

    /**
     * Handles the result of the video chooser (request code 0). A cancel resets media state, and
     * for every request code the select flag is cleared and the chooser visibility re-evaluated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    videoUrl = data.getStringExtra("path");
                    UtilBox.Log("videoUrl--" + videoUrl);
                }
            } else {
                // A cancelled or failed video pick drops back to text-only mode, so publishing
                // does not send video fields.
                resetChoseTxt();
            }

        }
        // Clearing the flag lets updateSelectBtn change the chooser again now that the external
        // picker has returned.
        isSelectMedia = false;
        updateSelectBtn();

    }

    // type 10 marks the "add" placeholder item
    private UpMediaBean getDefaultBean() {
        UpMediaBean bean = new UpMediaBean();
        bean.type = UpMediaBean.TYPE_RESID;
        bean.resId = R.mipmap.ic_pic_photo_add;
        return bean;
    }

    /**
     * Builds the three-column media grid with the placeholder alone, wires its add and delete
     * taps, and fills the circle spinner.
     */
    private void initView() {
        rvEditComments.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new CxczCircleArticleUpPicAdapter(mContext);
        // The list must start with exactly the placeholder: updateSelectBtn and
        // isNeedRestChoiceAndRest treat that state as "no media".
        upList.clear();
        upList.add(getDefaultBean());

        rvEditComments.setAdapter(adapter);
        adapter.updateAdapter(upList);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.default_pic:
                        UtilBox.hintKeyboard(CxczCircleEditCommentsArticleActivity.this);
                        // In video mode the add item opens the video chooser instead of the photo
                        // popup. isSelectMedia holds the chooser's visibility unchanged until the
                        // result comes back.
                        if (type == 2) {
                            isSelectMedia = true;
                            startActivityForResult(new Intent(mContext, CxczChoiceVideoActivity.class), 0);
                        } else {
                            uploadPic = new UploadPic(mContext, onClickListener);
                            uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
                        }
                        break;
                    case R.id.delete_pic:
                        // position indexes upList directly, because the adapter is fed this same
                        // list.
                        upList.remove(position);
                        // Brings the placeholder back when the list was full. For example, with
                        // nine pictures and no placeholder, deleting one leaves eight, and the
                        // placeholder is appended, giving nine items.
                        if ((upList.size() == 0) || upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(getDefaultBean());
                        }

                        adapter.updateAdapter(upList);
                        isSelectMedia = false;
                        updateSelectBtn();
                        break;
                }

            }
        });
        refreshReasonsView();
    }

    /**
     * Blank or whitespace-only text stops here with a toast. Otherwise a progress dialog is shown,
     * and the upLoad callbacks dismiss it.
     */
    public void publishCircle() {
        UtilBox.hintKeyboard(CxczCircleEditCommentsArticleActivity.this);
        String content = etContentEditComments.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext, "请输入文章内容");
            return;
        }
        UtilBox.showDialog(mContext, "正在提交...");
        upLoad(content);
    }

    /**
     * Builds the form for sendScircleArticle. type can be lowered to 3 inside this method when no
     * media URL is found, so uploadType is written only after the media branches.
     */
    private void upLoad(String content) {
        HashMap<String, String> params = new HashMap<>();
        String sendScircleArticle = MyUrl.sendScircleArticle;
        // Picture mode joins every uploaded picture URL with commas, skipping the placeholder. For
        // items "b" and "a" the loop builds "b,a,", and the trailing comma is then cut, giving
        // "b,a". The order is newest first.
        if (type == 1) {
            httpUrl = "";
            for (UpMediaBean bean : upList) {
                if (bean.type == UpMediaBean.TYPE_PIC) {
                    httpUrl += bean.picUrl + ",";
                }
            }
            if (!TextUtils.isEmpty(httpUrl) && httpUrl.lastIndexOf(",") == httpUrl.length() - 1) {
                httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
            }
            // No uploaded picture means the post goes out as text only, with no images field.
            if (TextUtils.isEmpty(httpUrl)) {
                type = 3;
            } else
                params.put("images", httpUrl);
            // Width and height come from the first item, which is the most recently uploaded
            // picture whenever any exist.
            if (upList.size() > 0) {
                params.put("width", upList.get(0).width + "");
                params.put("height", upList.get(0).height + "");
            }
        } else if (type == 2) {
            videoPicHttpUrl = "";
            httpUrl = "";
            for (UpMediaBean bean : upList) {
                if (bean.type == UpMediaBean.TYPE_VIDEO) {
                    videoPicHttpUrl = bean.videoPoster;
                    httpUrl = bean.videoUrl;
                }
            }
            if (TextUtils.isEmpty(videoPicHttpUrl) && TextUtils.isEmpty(httpUrl)) {
                type = 3;
            } else {
                params.put("videos", httpUrl);
                params.put("images", videoPicHttpUrl);
            }
            if (upList.size() > 0) {
                params.put("width", upList.get(0).width + "");
                params.put("height", upList.get(0).height + "");
            }
        }


        // User id and access data come from shared preferences and UserManager, so a user must be
        // logged in before this runs.
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
        params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHead());

        params.put("content", content);
        params.put("title", "");

        // circleId and circleName are sent only when the spinner has produced a selection.
        if (choseCircleBean != null) {
            params.put("circleId", choseCircleBean.id + "");
            params.put("circleName", choseCircleBean.name + "");
        }
        // The final type is sent here after any fallback: 1 picture, 2 video or 3 text.
        params.put("uploadType", type + "");
        params.put("lon", lng + "");
        params.put("lat", lat + "");
        // The shown place name becomes the address unless it is empty, cleared by the user, or the
        // failure text.
        if (tv_location != null) {
            String charSequence = tv_location.getText().toString();
            if (!TextUtils.isEmpty(charSequence) && !"定位失败".equals(charSequence)) {
                params.put("address", charSequence);
            }
        }
        LogUtils.d(params.toString());

        // On success an EventBus string event tells listeners to refresh, and the screen closes.
        // Any other response code only dismisses the dialog, so the user can retry.
        HttpUtils.post(sendScircleArticle, params, CxczCircleEditCommentsArticleActivity.this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errResult) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String result) {
                UtilBox.dismissDialog();
                UtilBox.Log("写评论" + result);
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(result);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    EventBus.getDefault().post("REFRESH_COMMENTS");
                    CommonUtils.showToastShort(CxczCircleEditCommentsArticleActivity.this, "发布成功，等待审核");
                    finish();
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_edit_comments_circle_article;
    }

    @Override
    public String setTitleText() {
        return "发布文章";
    }

    /**
     * Uploads one compressed image as multipart field "file" with the stored access token in a
     * header. It is tagged with this activity so onDestroy can cancel it. The progress dialog
     * opened during compression closes in both callbacks.
     */
    private void upLoadPic(String path) {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        PostFormBuilder post = OkHttpUtils.post();
        post.addFile("file", "file1.png", new File(path));
        HashMap<String, String> headers = new HashMap<>();
        String stringData = SharedPreferenceUtil.getStringData("accesstoken");
        headers.put("accessToken", stringData);
        PostFormBuilder url = post.url(MyUrl.uploadPicSingle)
                .headers(headers)
                .params(params)
                .tag(CxczCircleEditCommentsArticleActivity.this);
        url.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.Log("图片上传" + e.getMessage());
                        UtilBox.dismissDialog();
                        UtilBox.TER(mContext);
                        // Clearing the size keeps a failed photo's dimensions from being attached
                        // to a later one.
                        picWidth = picHeight = 0;

                    }

                    @Override
                    public void onResponse(String result) {
                        UtilBox.Log("图片上传" + result);
                        UtilBox.dismissDialog();
                        NBaseResponseBeanImp nBaseResponseBean = new NBaseResponseBeanImp();
                        nBaseResponseBean.parseResultJson(result);

                        // On success the returned URL becomes a picture item carrying the size
                        // measured before upload.
                        if (nBaseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            String picurl = nBaseResponseBean.joArrayOrStr;

                            UpMediaBean bean = new UpMediaBean();
                            bean.type = UpMediaBean.TYPE_PIC;
                            bean.picUrl = picurl;
                            bean.width = picWidth;
                            bean.height = picHeight;
                            // Inserting at index 0 keeps the placeholder, when present, at the
                            // end.
                            upList.add(0, bean);
                            // Caps the grid at nine items. From eight pictures plus the
                            // placeholder (nine items), a ninth upload makes ten; the last item is
                            // already the placeholder, so nothing is appended, and the size check
                            // then removes the placeholder, leaving nine pictures with no add
                            // item.
                            if (upList.size() < 9 && upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                                upList.add(getDefaultBean());
                            }
                            if (upList.size() > 9) {
                                upList.remove(upList.size() - 1);
                            }
                            if (adapter != null) {
                                adapter.updateAdapter(upList);
                            }
                            // With at least one picture in the list, updateSelectBtn hides the
                            // media-type chooser.
                            updateSelectBtn();
                        } else {
                            picWidth = picHeight = 0;
                            CommonUtils.showToastShort(CxczCircleEditCommentsArticleActivity.this, nBaseResponseBean.message);
                        }
                    }
                });
    }

    /**
     * Handles the photo popup's buttons: cancel, gallery and camera. Each choice first checks the
     * stored permission agreement.
     */
    private OnDialogClickListener onClickListener = new OnDialogClickListener() {
        @Override
        public void onDialogClick(View v) {
            switch (v.getId()) {
                // After cancelling, the screen goes back to text-only mode only if no picture has
                // been uploaded yet.
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    isNeedRestChoiceAndRest();
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    // The gallery path trusts the stored agreement flag alone.
                    if (!UserPrivateProtocalUtils.isAgreedFileAuthed()) {
                        getPhotoPermission();
                    } else {
                        showSelectPhotoWindow();
                    }
                    break;
                case R.id.tv_pw_uploadPic_camera:
                    // The camera path also checks the live CAMERA permission, so a permission
                    // revoked in system settings is requested again.
                    if (!UserPrivateProtocalUtils.isAgreedCameraAuthed()
                            || ContextCompat.checkSelfPermission(CxczCircleEditCommentsArticleActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        getCameraPermission();
                    } else {
                        showSelectCameraWindow();
                    }
                    break;
            }
        }
    };

    /**
     * Opens the camera through GalleryFinal with request code 0. Only the first photo returned is
     * used.
     */
    private void showSelectCameraWindow() {
        /**
         * 拍照
         */
        GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // The path is read from the first result, so this callback expects a non-empty
                // list on success.
                String photoPath = resultList.get(0).getPhotoPath();

                compressImgAndUpload(photoPath);
                // The popup is closed after the compression thread has started. This also fires
                // any dismiss listener attached in showSelectWindow.
                uploadPic.dismiss();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                uploadPic.dismiss();
            }
        });
    }

    /**
     * Single-pick gallery with request code 1. It follows the same compress-and-upload path as the
     * camera.
     */
    private void showSelectPhotoWindow() {
        // 从相册选择
        GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                String photoPath = resultList.get(0).getPhotoPath();
                compressImgAndUpload(photoPath);
                uploadPic.dismiss();
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                LogUtils.d(errorMsg);
                uploadPic.dismiss();
            }
        });
    }

    /**
     * 是否需要重置
     */
    private void isNeedRestChoiceAndRest() {
        // Because uploads insert at index 0, a placeholder in front means no picture has been
        // uploaded.
        if (upList.size() == 0 || upList.get(0).type == UpMediaBean.TYPE_RESID) {
            resetChoseTxt();
        }
    }

    /**
     * Shows a progress dialog, creates the target file, then compresses on a new thread so the
     * main thread is not blocked. The result comes back as a WHAT_COMPRESS_FINISH message.
     */
    private void compressImgAndUpload(String path) {
        UtilBox.showDialog(this, "正在处理...");
        File newPhotoFile = FileUtils.createNewPhotoFile(this);
        // Without a file to write to, the dialog is closed and the pick is abandoned with a toast.
        if (newPhotoFile == null) {
            UtilBox.dismissDialog();
            CommonUtils.showToastShort(this, "存储卡不可用，处理失败");
            return;
        }
        final String savePath = newPhotoFile.getAbsolutePath();

        new Thread() {
            @Override
            public void run() {
                // Compresses the picked image into savePath. The dialog stays open until the
                // upload finishes.
                ImageCompressUtils.compressImageWithSize(path, 1000, true, savePath, 100);
                // The message carries savePath. mHandler is bound to the thread that created the
                // activity, so handleMessage runs on the UI thread and can touch views.
                if (mHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = WHAT_COMPRESS_FINISH;
                    msg.obj = savePath;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Receives the end of compression on the UI thread. It checks the output size, measures the
     * bitmap into picWidth and picHeight, then starts the upload.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_COMPRESS_FINISH:
                    String savePath = msg.obj.toString();// 压缩后的图片路径（保存的路径）
                    FileUtils.makesureFileExist(savePath);
                    double size = FileUtils.getFileOrFilesSize(savePath, 1, "jpg");

                    // The size read by getFileOrFilesSize must lie in [10, 1048576], in the unit
                    // its second argument selects. Any other size ends with a toast and no upload.
                    if (size >= 10 && size <= 1048576) {
                        // Index 0 is width and index 1 is height. These values must be set before
                        // upLoadPic, because its success callback reads them.
                        int[] bitmapWithHeight = ImageCompressUtils.getBitmapWithHeight(savePath);
                        picWidth = bitmapWithHeight[0];
                        picHeight = bitmapWithHeight[1];

                        upLoadPic(savePath);
                    } else {
                        // The progress dialog from compression is closed here because no upload
                        // will close it.
                        UtilBox.dismissDialog();
                        CommonUtils.showToastShort(CxczCircleEditCommentsArticleActivity.this, "处理失败");

                    }

                    break;
            }
        }

        ;
    };
    /**
     * Receives the one-shot location fix. On success it replaces the fallback coordinates and
     * shows a place name; on failure it shows the failure text.
     */
    private LocationUtilsAmap.LocationCallBack locationCallBack = new LocationUtilsAmap.LocationCallBack() {

        @Override
        public void onSuccess(CxczLocationBean cxczLocationBean, AMapLocation amapLoc) {
            // Both checks guard against a null fix and views that are no longer bound.
            if (tv_location != null && amapLoc != null) {
                lat = amapLoc.getLatitude();
                lng = amapLoc.getLongitude();
                // Uses the most specific name available: street, then district, then city, then
                // province. An empty street with district "X" shows "X".
                String locationType = amapLoc.getStreet();
                if (TextUtils.isEmpty(locationType)) {
                    locationType = amapLoc.getDistrict();
                }
                if (TextUtils.isEmpty(locationType)) {
                    locationType = amapLoc.getCity();
                }
                if (TextUtils.isEmpty(locationType)) {
                    locationType = amapLoc.getProvince();
                }
                tv_location.setText(locationType);
            }
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            if (tv_location != null) {
                tv_location.setText("定位失败");
            }
        }
    };

    /**
     * Fills the spinner with the names of the circles the user has joined. The same list backs
     * choseCircleBean lookups, so the names and beans stay index-aligned.
     */
    private void refreshReasonsView() {

        // An empty list leaves the spinner empty and choseCircleBean null, so no circle is sent.
        circles = CircleManager.getInstance(this).getJoinListData();
        String[] choice = new String[circles.size()];
        for (int i = 0; i < circles.size(); i++) {
            choice[i] = circles.get(i).name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.cxcz_item_circle_select_item, choice);

        spinner.setDropDownVerticalOffset(CommonUtils.dip2px(this, 50));
        spinner.setAdapter(adapter);
        // Spinner also reports its initial selection, so with a non-empty list the first circle
        // becomes the default.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                choseCircleBean = circles.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Cancels the requests tagged with this activity, detaches the location callback, and deletes
     * the photocropper folder under the app file folder on a background thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops upload callbacks from touching this activity after it is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
        LocationUtilsAmap.removeListenerAndCallback();
        new Thread() {
            @Override
            public void run() {
                FileUtils.deleteFileOrPath(MyApplication.gFileFolder + "/photocropper/");
            }
        }.start();
    }

    /**
     * True while the video chooser is open. It blocks chooser visibility changes until
     * onActivityResult or a delete clears it.
     */
    private boolean isSelectMedia;

    /**
     * Shows the media-type chooser only when there is no media: an empty list, or the placeholder
     * alone. Otherwise it hides the chooser. It does nothing while isSelectMedia is true.
     */
    private void updateSelectBtn() {
        LogUtils.d("isSelectMedia=" + isSelectMedia + ":upList.size()=" + upList.size());
        if (upList.size() == 1) {
            LogUtils.d("upList.get(0).type=" + upList.get(0).type);
        }
        // Skipped while a media picker is open, so the chooser does not reappear under it.
        if (!isSelectMedia) {
            if ((upList.size() == 0) || ((upList.size() == 1) && (upList.get(0).type == UpMediaBean.TYPE_RESID))) {
                view_chose_type.setVisibility(View.VISIBLE);
            } else {
                view_chose_type.setVisibility(View.GONE);
            }
        }
    }
}
