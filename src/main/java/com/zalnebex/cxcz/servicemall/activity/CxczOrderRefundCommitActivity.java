/*
 * Shows one order's goods and total, lets the user pick a refund reason and attach photos, then
 * posts the refund request. Every network reply and the image-compression thread report back as
 * Messages to mHandler, which parses the JSON and updates views on the main thread. Refund reasons
 * are requested only after the order detail has loaded. A photo passes from the camera or gallery
 * through compressImgAndUpload and upLoadPic into upList, whose trailing add-icon item is kept in
 * step by both upload and delete. onDestroy sets mHandler to null so that late callbacks stop
 * posting.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczDictionaryItemBean;
import com.zalnebex.cxcz.bean.UpMediaBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalTwiceDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.ImageCompressUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.popupwindow.UploadPic;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityOrderAdapter;
import com.zalnebex.cxcz.servicemall.adapter.OrderUpPicAdapter;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.servicemall.bean.OrderItemBean;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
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

/**
 * 说明：订单申请退款提交页面
 */
public class CxczOrderRefundCommitActivity extends BaseActivity {
    /**
     * Message code the compression thread posts, with obj holding the path of the compressed file.
     */
    public static final int WHAT_COMPRESS_FINISH = 1001;
    /**
     * Uploaded picture items plus, when there is room, one trailing TYPE_RESID placeholder that
     * opens the picker. The upload path caps the list at six entries.
     */
    ArrayList<UpMediaBean> upList = new ArrayList<>();
    /**
     * Spinner entries in spinner order. After a successful dictionary reply, index 0 is the prompt
     * text and the server reasons follow.
     */
    ArrayList<String> resons = new ArrayList<>();
    TextView tv_total_money;
    RelativeLayout rootView;
    RecyclerView recycler_view;
    RecyclerView rvEditComments;
    Spinner spinner;
    UploadPic uploadPic;
    private CxczCommodityOrderAdapter adapter;
    private ArrayList<CommodityItemBean> mList = new ArrayList<>();
    /**
     * Order id from the "orderId" intent extra. It is replaced by an empty string when the extra
     * is missing or empty.
     */
    private String orderId = "";
    /**
     * Set from the spinner selection, so it can hold the prompt text until onClick blanks it.
     */
    private String refundDes = "";
    private OrderUpPicAdapter upPicAdaper;
    /**
     * Created on the main thread when the activity is constructed, so every branch runs there and
     * may touch views. onDestroy sets it to null, and each background sender checks for null
     * first.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            int code;
            switch (msg.what) {
                // Network failure of the refund submission. obj is a fixed message string set in
                // requestRefund.
                case 101:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, msg.obj.toString());
                    break;
                case RequestCommdityUtil.MSG_WHAT_DIC_LIST_SUCCESS:
                    String dictJson = msg.obj.toString();
                    @SuppressWarnings("unchecked")
                    NBaseResponseListBean<CxczDictionaryItemBean> dictListBean =
                            new NBaseResponseListBean<>();
                    dictListBean.t = CxczDictionaryItemBean.class;
                    dictListBean.parseResultJson(dictJson);
                    if (dictListBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        // Clearing first means a repeated reply rebuilds the list instead of
                        // appending duplicates.
                        resons.clear();
                        resons.add("请选择退款原因");
                        for (CxczDictionaryItemBean bean : dictListBean.mList) {
                            resons.add(bean.item);
                        }
                        refreshReasonsView();
                    }
                    break;
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_SUCCESS:
                    UtilBox.dismissDialog();
                    String orderJson = msg.obj.toString();
                    OrderItemBean orderItemBean = new OrderItemBean();
                    orderItemBean.parseResultJson(orderJson);
                    if (orderItemBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        //刷新订单里面的商品
                        refreshViews(orderItemBean);
                        // Refund reasons are requested only after the order detail succeeds, and
                        // their reply comes back on this same handler as MSG_WHAT_DIC_LIST_SUCCESS.
                        RequestCommdityUtil.requestRefundReasons(CxczOrderRefundCommitActivity.this, this);
                    } else {
                        CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, orderItemBean.message);
                    }
                    break;
                // The "正在处理..." dialog from compressImgAndUpload is still open here. It is closed
                // on this failure branch, or otherwise by upLoadPic's callbacks.
                case WHAT_COMPRESS_FINISH:
                    String result = msg.obj.toString();
                    FileUtils.makesureFileExist(result);
                    // A compressed file whose reported size is below 10 is treated as a failed
                    // compression and is not uploaded.
                    if (FileUtils.getFileOrFilesSize(result, 1, "jpg") < 10) {
                        UtilBox.dismissDialog();
                        CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, "处理失败");
                        break;
                    }
                    upLoadPic(result);
                    break;
                // Reply to the refund submission. On success RESULT_OK is set before finishing so
                // the launching screen can react.
                case 102:
                    String res = msg.obj.toString();
                    NBaseResponseBeanImp nBaseResponseBeanImp = new NBaseResponseBeanImp();
                    nBaseResponseBeanImp.parseResultJson(res);
                    if (nBaseResponseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                        CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, "已提交申请，请等待审核");
                        CxczOrderRefundCommitActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, nBaseResponseBeanImp.message);
                    }
                    break;
                // Both failures only close the dialog and show the raw message text as a
                // toast.
                case RequestCommdityUtil.MSG_WHAT_DIC_LIST_FAIL:
                case RequestCommdityUtil.MSG_WHAT_ORDER_DETAIL_BY_ID_FAIL:
                    UtilBox.dismissDialog();
                    String errorMsg = msg.obj.toString();
                    CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, errorMsg);
                    break;
            }
        }
    };
    /**
     * Handles the three buttons of the UploadPic popup. Camera and gallery pass the first returned
     * photo path to compressImgAndUpload. The popup is dismissed on success, failure or cancel.
     */
    private OnDialogClickListener onClickListener = new OnDialogClickListener() {
        @Override
        public void onDialogClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera: { // 拍照
                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            String path = resultList.get(0).getPhotoPath();
                            compressImgAndUpload(path);
                            uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            uploadPic.dismiss();
                        }
                    });
                }
                break;
                case R.id.tv_pw_uploadPic_picture: {
                    GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            String path = resultList.get(0).getPhotoPath();
                            compressImgAndUpload(path);
                            uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            uploadPic.dismiss();
                        }
                    });
                }
                break;
                case R.id.tv_pw_uploadPic_cancel:
                    uploadPic.dismiss();
                    break;
            }
        }
    };

    /**
     * Rebuilds the spinner from resons. The listener reads resons by position, so resons must not
     * change without calling this again.
     */
    private void refreshReasonsView() {
        String[] resonItems = new String[resons.size()];
        for (int i = 0; i < resons.size(); i++) {
            resonItems[i] = resons.get(i);
        }
        ArrayAdapter<String> spinner_adapter = new ArrayAdapter<String>(this, R.layout.cxcz_item_dict_select_item, resonItems);
        spinner.setDropDownVerticalOffset(CommonUtils.dip2px(this, 50));
        spinner.setAdapter(spinner_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner normally reports its initial position 0, so refundDes can become the
                // prompt text without any user action.
                refundDes = resons.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows the order total and hands the order's product list to the goods adapter.
     */
    private void refreshViews(OrderItemBean orderItemBean) {
        tv_total_money.setText("合计：" + orderItemBean.total + "元");
        adapter.updateAdapter(orderItemBean.getOrderProductList());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the view fields through the generated binding. It must run before
        // any of those views is used below.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            orderId = "";
        }
        mList.clear();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CxczCommodityOrderAdapter(this);
        recycler_view.setAdapter(adapter);
        initCommentPics();
        // Starts the chain: the order detail is requested first, and its success triggers the
        // refund-reason request.
        requestOrderDetail();
    }

    /**
     * A fresh placeholder item showing the add icon. Placeholders are recognised elsewhere only by
     * type TYPE_RESID.
     */
    private UpMediaBean getDefaultBean() {
        UpMediaBean defaultBean = new UpMediaBean();
        defaultBean.type = UpMediaBean.TYPE_RESID;
        defaultBean.resId = R.mipmap.ic_pic_add;
        return defaultBean;
    }

    private void initCommentPics() {
        // Three-column grid, so the six-entry cap fills two rows.
        rvEditComments.setLayoutManager(new GridLayoutManager(this, 3));
        upPicAdaper = new OrderUpPicAdapter(this);
        upList.clear();
        // 默认的添加图片图标的item
        upList.add(getDefaultBean());
        rvEditComments.setAdapter(upPicAdaper);
        upPicAdaper.updateAdapter(upList);
        upPicAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                switch (view.getId()) {
                    case R.id.default_pic: {
                        UtilBox.hintKeyboard(CxczOrderRefundCommitActivity.this);
                        // 权限都没通过
                        if (!UserPrivateProtocalUtils.isAgreedAnyAuthed()) {
                            showPrivateProtocal();
                        } else if (!UserPrivateProtocalUtils.isAgreedCameraAuthed() || !UserPrivateProtocalUtils.isAgreedFileAuthed()) {
                            getPermissionCamera();
                        } else {
                            // 打开对话框选择图片的方式
                            showSelectWindow();
                        }
                    }
                    break;
                    case R.id.delete_pic: {
                        // Example: with six pictures [P6..P1] and no placeholder, deleting index 2
                        // leaves five pictures. The last item is then a picture, so a placeholder
                        // is appended, giving six entries again.
                        upList.remove(position);
                        if (upList.size() == 0 || upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(getDefaultBean());
                        }
                        upPicAdaper.updateAdapter(upList);
                    }
                    break;
                }
            }
        });
    }

    private void showSelectWindow() {
        uploadPic = new UploadPic(mContext, onClickListener);
        uploadPic.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void requestOrderDetail() {
        // The dialog is closed by the handler on both the success and failure branches of the
        // order-detail request.
        UtilBox.showDialog(this, "请求数据...");
        RequestCommdityUtil.requestOrderDetail(orderId, this, mHandler);
    }

    /**
     * Wired to bt_finish by the generated binding. If the reason is empty or still the prompt, the
     * request is sent with an empty refundReason.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.bt_finish) {
            if (TextUtils.isEmpty(refundDes) || "请选择退款原因".equals(refundDes)) {
                refundDes = "";
            }
            requestRefund(refundDes);
        }
    }

    /**
     * 申请退款
     */
    private void requestRefund(String refundDes) {
        // 拼接上传的图片的信息
        StringBuilder imgUrlBuilder = new StringBuilder();
        // Only TYPE_PIC items contribute, so the placeholder is skipped. URLs are joined with
        // commas.
        for (int i = 0; i < upList.size(); i++) {
            UpMediaBean upMediaBean = upList.get(i);
            if (upMediaBean.type == UpMediaBean.TYPE_PIC) {
                imgUrlBuilder.append(upMediaBean.picUrl).append(",");
            }
        }
        String imgUrl = imgUrlBuilder.toString();
        // Drops the trailing comma, for example "a,b," becomes "a,b". With no pictures, imgUrl
        // stays an empty string.
        if (!TextUtils.isEmpty(imgUrl) && imgUrl.lastIndexOf(",") == imgUrl.length() - 1) {
            imgUrl = imgUrl.substring(0, imgUrl.length() - 1);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("orderId", orderId); //订单Id
        params.put("refundReason", refundDes); //退款原因
        params.put("imgUrl", imgUrl); //图片地址
        // Both callbacks forward to mHandler as 101 or 102 instead of touching views. The null
        // check skips posting once onDestroy has run.
        HttpUtils.post(MyUrl.getOrderRefund, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorStr) {
                if (mHandler == null) return;
                Message msg = Message.obtain();
                msg.what = 101;
                msg.obj = "网络请求失败，请返回重试";
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(String response) {
                if (mHandler == null) return;
                Message msg = Message.obtain();
                msg.what = 102;
                msg.obj = response;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Opens the processing dialog and reserves a target file on the calling thread. It then
     * compresses on a new thread and posts the saved path back as WHAT_COMPRESS_FINISH.
     */
    private void compressImgAndUpload(final String path) {
        UtilBox.showDialog(CxczOrderRefundCommitActivity.this, "正在处理...");
        final File cropFile = FileUtils.createNewPhotoFile(CxczOrderRefundCommitActivity.this);
        // A null file means there is no storage to write to, so the dialog is closed and nothing
        // is compressed.
        if (cropFile == null) {
            UtilBox.dismissDialog(); // 异常关闭 Dialog
            CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, "存储卡不可用，处理失败");
            return;
        }
        final String savePath = cropFile.getAbsolutePath();
        Thread th = new Thread() {
            @Override
            public void run() {
                ImageCompressUtils.compressImageWithSize(path, 1000, true, savePath, 100);
                // onDestroy may have set mHandler to null while compression was running. In that
                // case the result is dropped.
                if (mHandler == null) { // 没有消息接受者
                    return;
                }
                Message msg = Message.obtain();
                msg.what = WHAT_COMPRESS_FINISH;
                msg.obj = savePath;
                mHandler.sendMessage(msg);
            }
        };
        th.start();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_order_refund_commit;
    }

    @Override
    public String setTitleText() {
        return "申请退款";
    }


    /**
     * Cancels HTTP requests tagged with this activity and discards queued messages. Setting
     * mHandler to null stops later posts. Deleting the photocropper folder runs off the main
     * thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(CxczOrderRefundCommitActivity.this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        new Thread() {
            @Override
            public void run() {
                FileUtils.deleteFileOrPath(MyApplication.gFileFolder + "/photocropper/");
            }
        }.start();
    }

    /**
     * Multipart upload of the compressed file under form field "file" with the fixed name
     * file1.png. The callbacks update upList directly instead of going through mHandler.
     */
    private void upLoadPic(String picPath) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        postFormBuilder.addFile("file", "file1.png", new File(picPath));
        postFormBuilder.url(MyUrl.uploadRefundPic).params(params).tag(this).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.dismissDialog();
                        NBaseResponseBeanImp nBaseResponseBean = new NBaseResponseBeanImp();
                        nBaseResponseBean.parseResultJson(response);
                        if (nBaseResponseBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                            // The uploaded picture's URL arrives in joArrayOrStr.
                            String url = nBaseResponseBean.joArrayOrStr;
                            // 上传成功的图片放到列表最前面
                            UpMediaBean upMediaBean = new UpMediaBean();
                            upMediaBean.type = UpMediaBean.TYPE_PIC;
                            upMediaBean.picUrl = url;
                            // New pictures go to the front so the placeholder can stay last.
                            upList.add(0, upMediaBean);
                            // Example: [P5..P1, D] has six entries; adding P6 gives seven, so no
                            // placeholder is added and the last entry (D) is removed, leaving six
                            // pictures and no add item. With fewer entries the existing trailing D
                            // stays and nothing is added.
                            if (!(upList.size() >= 6 || upList.get(upList.size() - 1).type == UpMediaBean.TYPE_RESID)) {
                                upList.add(getDefaultBean());
                            }
                            if (upList.size() > 6) {
                                upList.remove(upList.size() - 1);
                            }
                            if (upPicAdaper != null) {
                                upPicAdaper.updateAdapter(upList);
                            }
                        } else {
                            CommonUtils.showToastShort(CxczOrderRefundCommitActivity.this, nBaseResponseBean.message);
                        }
                    }
                });
    }

    /**
     * Confirming requests permissions. Cancelling opens the second dialog, whose cancel reopens
     * this one, so the loop ends only when the user confirms in either dialog.
     */
    private void showPrivateProtocal() {
        final UserPrivateProtocalDialog userPrivateProtocalDialog = new UserPrivateProtocalDialog(this);
        userPrivateProtocalDialog.setOnConfirmListener("", new UserPrivateProtocalDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // 允许获取权限
                getPermissionCamera();
            }

            @Override
            public void onCancel() {
                // 继续抛出第二个弹窗。
                showPrivateProtocalTwice();
            }
        });
        userPrivateProtocalDialog.show();
    }

    private void showPrivateProtocalTwice() {
        final UserPrivateProtocalTwiceDialog userPrivateProtocalDialog
                = new UserPrivateProtocalTwiceDialog(this);
        userPrivateProtocalDialog.setOnConfirmListener(new UserPrivateProtocalTwiceDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // 继续抛出第一个弹窗。
                showPrivateProtocal();
            }
        });
        userPrivateProtocalDialog.show();
    }

    /**
     * 申请存储和摄像头权限
     */
    public void getPermissionCamera() {
        // 申请权限
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1112);

    }

    /**
     * Indices follow getPermissionCamera's order: 0 and 1 are storage, 2 is camera. The file flag
     * is set only when both storage permissions are granted, and the picker opens only when both
     * stored flags are true.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 1112) {
            if (grantResults == null || grantResults.length == 0) return;
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                UserPrivateProtocalUtils.setAgreedFileAuthed(true);
            }
            if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
            }
            if (UserPrivateProtocalUtils.isAgreedFileAuthed() && UserPrivateProtocalUtils.isAgreedCameraAuthed()) {
                showSelectWindow();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
