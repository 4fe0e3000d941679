/*
 * Screen for writing a comment on an order: the user types text, may attach photos from the
 * gallery or camera, and publishes with the title-bar action. Each picked photo is compressed on a
 * background thread into a new file, handed back to the main thread through mHandler, and uploaded
 * by itself; the returned URL is inserted at the front of upList, which the three-column grid
 * shows with an add placeholder at its end. The mode field type decides which media parameters
 * upLoad sends, and resetChoseTxt returns both it and the list to their starting state. Publishing
 * sends the trimmed text, the collected URLs, user details and the order and shop ids taken from
 * the starting intent. On success it posts a refresh event, sets RESULT_OK and finishes.
 */
package com.zalnebex.cxcz.servicemall.activity;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.activity.carservice.CxczChoiceVideoActivity;
import com.zalnebex.cxcz.adapter.CxczServiceUpPicAdapter;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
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

public class CxczOrderCommentActivity extends BaseActivity {
  @BindView(R.id.et_content_edit_comments) EditText etContentEditComments;
  @BindView(R.id.rv_edit_comments) RecyclerView rvEditComments;
  @BindView(R.id.cxcz_activity_want_fact) LinearLayout activityWantFact;
  @BindView(R.id.tv_chose_title) TextView tv_chose_title;
  @BindView(R.id.view_chose_type) View view_chose_type;
  @BindView(R.id.tv_title) TextView tv_title;
  CxczServiceUpPicAdapter adapter;
  UploadPic uploadPic;
  /**
   * Set from the "path" extra of the video chooser's result and cleared by resetChoseTxt.
   */
  String videoUrl = "";
  String title = "";
  ArrayList<UpMediaBean> upList = new ArrayList<>();
  private String id="";
  private String exShopId = "";
  /**
   * Starts at 3, becomes 1 in showSelectWindow and returns to 3 in resetChoseTxt; upLoad adds
   * media parameters only for 1 and 2, and the placeholder click opens the video chooser only for
   * 2.
   */
  int type = 3;//1=图片/2=视频
  String httpUrl = "";
  String videoPicHttpUrl = "";
  public static final int WHAT_COMPRESS_FINISH = 1001;
  /**
   * Created with the default constructor on the thread that builds the activity, so handleMessage
   * runs on the UI thread and can touch views and start the upload after the compression thread
   * posts its result.
   */
  private Handler mHandler = new Handler() {
    public void handleMessage(android.os.Message msg) {
      if (msg.what == WHAT_COMPRESS_FINISH) {//压缩完成
        String path = msg.obj.toString();
        FileUtils.makesureFileExist(path);
        double kb = FileUtils.getFileOrFilesSize(path, 1, "jpg");
        // This early return is also the only place the "processing" dialog from
        // compressImgAndUpload gets closed on this path.
        if (kb < 10) {//压缩后不足10kb视为处理失败
          UtilBox.dismissDialog();
          CommonUtils.showToastShort(CxczOrderCommentActivity.this, "处理失败");
          return;
        }
        // The dialog stays open here; upLoadPic closes it in both of its callbacks.
        upLoadPic(path);
      }
    }
  };
  @Override public int setBaseView() {
    return R.layout.cxcz_activity_edit_comments_order;
  }

  @Override public String setTitleText() {
    return "写评论";
  }


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
     title = getIntent().getStringExtra("title");
     // Sent as exOrderId when publishing; a missing extra makes it null rather than the empty
     // default.
     id = getIntent().getStringExtra("id");
     exShopId = getIntent().getStringExtra("exShopId");
    if (!TextUtils.isEmpty(title))
      tv_title.setText(title);
    setMoreText("发布");
    initView();
  }

  /**
   * Wired by the generated binding to view_chose_type only, so that is the one id handled.
   */
  public void OnClick(View view){
    switch (view.getId()){
      case R.id.view_chose_type:
        showSelectWindow();
        break;
    }
  }


  /**
   * Switches to picture mode and hides the chooser so it cannot be picked again until
   * resetChoseTxt shows it.
   */
  private void showSelectWindow() {
    type = 1;
    tv_chose_title.setText("添加照片");
    uploadPic = new UploadPic(mContext, onClickListener);
    uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
    view_chose_type.setVisibility(View.GONE);
  }

  /**
   * 获取相机权限
   */
  public void getCameraPermission() {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1112);
  }
  /**
   * 获取存储相册权限
   */
  public void getPhotoPermission() {
    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1113);
  }
  /**
   * Codes 1112 and 1113 match getCameraPermission and getPhotoPermission; a grant stores the
   * consent flag and opens the matching picker, a denial does nothing, and other codes go to the
   * superclass.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode == 1112) {
      if (grantResults != null
          && grantResults.length != 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
        showSelectCameraWindow();
      }
      return;
    } else if (requestCode == 1113) {
      // Both storage permissions must be granted, read then write, in the order they were
      // requested.
      if (grantResults != null
          && grantResults.length != 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED
          && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        UserPrivateProtocalUtils.setAgreedFileAuthed(true);
        showSelectPhotoWindow();
      }
      return;
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Request code 0 is the video chooser launched from the grid; any result other than OK undoes
   * the chosen mode.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode==0){
      if (resultCode == Activity.RESULT_OK) {
        if (data!=null){
          videoUrl =data.getStringExtra("path");
          UtilBox.Log("videoUrl--"+videoUrl);
        }
      }else {
        resetChoseTxt();
      }
    }
  }

  /**
   * Back to the initial state: mode 3, chooser visible, URLs cleared and the list reduced to a
   * lone placeholder.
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

  private void isNeedRestChoiceAndRest() {
    // Uploaded photos are inserted at index 0, so a placeholder in front means nothing has been
    // uploaded yet and resetting loses no work.
    if (upList.size()==0 ||upList.get(0).type== UpMediaBean.TYPE_RESID){
      resetChoseTxt();
    }

  }

  private UpMediaBean getDefaultBean() {
    UpMediaBean bean = new UpMediaBean();
    bean.type = UpMediaBean.TYPE_RESID;
    bean.resId = R.mipmap.ic_pic_add;
    return bean;
  }

  private void initView() {
    // The adapter is given the same upList instance on every update, so list edits must be
    // followed by updateAdapter to appear.
    rvEditComments.setLayoutManager(new GridLayoutManager(mContext,3));
    adapter = new CxczServiceUpPicAdapter(mContext);
    upList.clear();
    upList.add(getDefaultBean());
    rvEditComments.setAdapter(adapter);
    adapter.updateAdapter(upList);
    adapter.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(View view, int pos) {
        switch (view.getId()) {
          case R.id.default_pic:
            UtilBox.hintKeyboard(CxczOrderCommentActivity.this);
            if (type ==2){//视频无法添加照片
              startActivityForResult(new Intent(mContext,
                  CxczChoiceVideoActivity.class),0);
              return;
            }
            uploadPic = new UploadPic(mContext, onClickListener);
            uploadPic.showAtLocation(activityWantFact, Gravity.CENTER, 0, 0);
            break;
          case R.id.delete_pic:
            // Removing an entry can drop the trailing placeholder; for example, deleting one of
            // six photos leaves five and a placeholder is appended so another can be added.
            upList.remove(pos);
            //加号
            if (upList.size()==0 || upList.get(upList.size()-1).type!=UpMediaBean.TYPE_RESID) {
              upList.add(getDefaultBean());
            }
            adapter.updateAdapter(upList);
            break;

        }
      }
    });
  }
  /**
   * The trimmed text must be non-empty and at least 6 characters; the dialog shown here is closed
   * by upLoad's callbacks.
   */
  @Override public void moretextListener() {
    UtilBox.hintKeyboard(CxczOrderCommentActivity.this);
    String  content = etContentEditComments.getText().toString().trim() ;
    if (TextUtils.isEmpty(content)) {
      ToastUtils.showToast(mContext, "请输入评论内容");
      return;
    }
    if(content.length()<6){
      ToastUtils.showToast(mContext, "请输入不少于6个字的评论");
      return;
    }
    UtilBox.showDialog(mContext, "正在提交...");
    upLoad(content);
  }

  private void upLoad(String content) {
    HashMap<String, String> params = new HashMap<>();
    String url = MyUrl.sendOrderComment;
    if (type==1){//图片
      httpUrl = "";
      // Placeholders are skipped, so photos A and B in list order build "A,B," and the check below
      // trims the last comma to "A,B"; with no photos httpUrl stays empty.
      for (UpMediaBean bean:upList) {
        if (bean.type== UpMediaBean.TYPE_PIC){
          httpUrl+=bean.picUrl+",";
        }
      }
      if (!TextUtils.isEmpty(httpUrl) && httpUrl.lastIndexOf(",") == (httpUrl.length() - 1))
        httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
      params.put("imgUrl", httpUrl);
    }else if(type==2){//视频
      videoPicHttpUrl = "";
      httpUrl = "";
      // If several video entries exist, the last one in the list supplies both URLs.
      for (UpMediaBean bean:upList) {
        if (bean.type== UpMediaBean.TYPE_VIDEO){
          videoPicHttpUrl = bean.videoPoster;
          httpUrl = bean.videoUrl;//视频
        }
      }
      params.put("videoUrl", httpUrl);
      params.put("thumbVideo", videoPicHttpUrl);
    }
    params.put("memberId",  SharedPreferenceUtil.getStringData("userId"));
    params.put("memberName", UserManager.getInstance().getUserInfoBean().getNickname());
    params.put("memberImg", UserManager.getInstance().getUserInfoBean().getHead());
    params.put("content", content);
    params.put("uploadType",type+"");
    params.put("exOrderId",id);
    params.put("exShopId",exShopId);
    LogUtils.d(params.toString());
    // Both outcomes close the dialog; a non-OK code leaves the screen open with the text kept so
    // the user can publish again.
    HttpUtils.post(url, params, this, new HttpUtils.CallBack() {
      @Override public void onError(String str) {
        UtilBox.TER(mContext);
        UtilBox.dismissDialog();
      }

      @Override public void onResponse(String str) {
        UtilBox.dismissDialog();
        UtilBox.Log("写评论" + str);
        NBaseResponseBeanImp beanimp = new NBaseResponseBeanImp();
        beanimp.parseResultJson(str);
        if (beanimp.code== NBaseResponseBean.RESULT_CODE_OK) {
          //通知刷新评论列表
          EventBus.getDefault().post("REFRESH_COMMENTS");
          CommonUtils.showToastShort(CxczOrderCommentActivity.this, "发布成功，等待审核");
          setResult(RESULT_OK);
          finish();
        }
      }
    });
  }


  /**
   * Shared by both places that open the UploadPic popup, so its handling is the same whether the
   * mode was picked or the placeholder tapped.
   */
  private OnDialogClickListener onClickListener = new OnDialogClickListener() {
    public void onDialogClick(View v) {
      switch (v.getId()) {
        case R.id.tv_pw_uploadPic_picture://从相册选择
          // The gallery branch checks only the stored consent flag, while the camera branch also
          // asks the system, so a camera permission revoked later is requested again.
          if (!UserPrivateProtocalUtils.isAgreedFileAuthed()) {
            getPhotoPermission();
          } else {
            showSelectPhotoWindow();
          }
          break;
        case R.id.tv_pw_uploadPic_camera://拍照
          if (!UserPrivateProtocalUtils.isAgreedCameraAuthed()
              || ContextCompat.checkSelfPermission(CxczOrderCommentActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getCameraPermission();
          } else {
            showSelectCameraWindow();
          }
          break;
        case R.id.tv_pw_uploadPic_cancel://取消
          uploadPic.dismiss();
          // Cancelling resets the mode only if no photo has been uploaded yet.
          isNeedRestChoiceAndRest();
          break;
      }
    }
  };




  private void showSelectCameraWindow() {
    // Only the first returned photo is used, and the popup is dismissed whether capture succeeds
    // or fails.
    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
      @Override
      public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        compressImgAndUpload(resultList.get(0).getPhotoPath());
        uploadPic.dismiss();
      }
      @Override public void onHanlderFailure(int requestCode, String errorMsg) {
        uploadPic.dismiss();
      }
    });
  }
  private void showSelectPhotoWindow() {
    GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {

      @Override
      public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
        compressImgAndUpload(resultList.get(0).getPhotoPath());
        uploadPic.dismiss();
      }

      @Override
      public void onHanlderFailure(int requestCode, String errorMsg) {
        uploadPic.dismiss();
      }
    });
  }
  /**线程方法压缩图片*/
  private void compressImgAndUpload(String path) {
    UtilBox.showDialog(this, "正在处理...");
    final File tempFile = FileUtils.createNewPhotoFile(this);
    // Without a target file there is nothing to compress into, so the dialog is closed right away.
    if (tempFile == null) {
      UtilBox.dismissDialog();
      CommonUtils.showToastShort(this, "存储卡不可用，处理失败");
      return;
    }

    final String savePath = tempFile.getAbsolutePath();
    new Thread() {
      @Override
      public void run() {
        ImageCompressUtils.compressImageWithSize(path, 1000, true,savePath,100);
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
   * Sends the compressed file as the multipart field "file" with the stored access token in a
   * header; the request is tagged with the activity so onDestroy can cancel it.
   */
  private void upLoadPic(String path) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("", "");
    PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("file", "file1.png", new File(path));
    Map<String, String> headers = new HashMap<String, String>();
    headers.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
    postFormBuilder.url(MyUrl.uploadPicSingle).headers(headers).params(params).tag(this)
        .build().execute(new StringCallback() {
      @Override
      public void onError(Request request, Exception e) {
        UtilBox.dismissDialog();
        UtilBox.TER(mContext);
      }
      @Override public void onResponse(String str) {
        UtilBox.Log("图片上传" + str);
        UtilBox.dismissDialog();
        NBaseResponseBeanImp beanimp = new NBaseResponseBeanImp();
        beanimp.parseResultJson(str);
        if (beanimp.code == NBaseResponseBean.RESULT_CODE_OK) {
          String url = beanimp.joArrayOrStr;
          UpMediaBean bean = new UpMediaBean();
          bean.type = UpMediaBean.TYPE_PIC;
          bean.picUrl = url;
          upList.add(0,bean);
          // Keeps at most six entries: with five photos plus a placeholder, a new photo makes
          // seven, the placeholder at the end is removed, and six photos remain with no add slot;
          // with fewer, a placeholder is appended if the list lacks one at its end.
          if (upList.size() < 6) {
            if (upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID)
              upList.add(getDefaultBean());
          }
          if (upList.size() > 6) {
            upList.remove(upList.size() - 1);
          }
          if (adapter!=null)
            adapter.updateAdapter(upList);
        } else {
          CommonUtils.showToastShort(CxczOrderCommentActivity.this, beanimp.message);
        }
      }
    });
  }

  /**
   * Cancels requests tagged with this activity so their callbacks do not run against a finished
   * screen, and deletes the photocropper folder off the UI thread.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    OkHttpUtils.getInstance().cancelTag(this);
    new Thread() {
      @Override
      public void run() {
        FileUtils.deleteFileOrPath(MyApplication.gFileFolder + "/photocropper/");
      }
    }.start();
  }
}
