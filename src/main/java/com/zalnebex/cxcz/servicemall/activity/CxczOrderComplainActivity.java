/*
 * Shows the refund behind one order and lets the user file a complaint about it, with an optional
 * reason, a free-text remark and up to six uploaded pictures. On start it asks for the refund
 * detail. When that succeeds it fills the summary views and then asks for the complaint reasons,
 * which fill the spinner. Network replies and the end of image compression all come back as
 * messages to one main-thread Handler, and the handler's branches drive the screen. A picked photo
 * is compressed on a worker thread, then uploaded, and its returned URL is added to the picture
 * grid. Submitting joins the picture URLs and posts them with the reason and remark; a successful
 * reply sets RESULT_OK and closes the screen.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.ImageCompressUtils;
import com.zalnebex.cxcz.popupwindow.UploadPic;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityOrderAdapter;
import com.zalnebex.cxcz.servicemall.adapter.OrderUpPicAdapter;
import com.zalnebex.cxcz.servicemall.bean.CommodityItemBean;
import com.zalnebex.cxcz.servicemall.bean.OrderRefundItemBean;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.OnItemClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CxczOrderComplainActivity extends BaseActivity{
    /**
     * Lists the products of the refunded order; it is filled from the refund detail in
     * refreshViews.
     */
    private CxczCommodityOrderAdapter adapter;
    /**
     * Drives the picture grid from upList, which holds uploaded pictures first and at most one
     * trailing "add" placeholder.
     */
    private OrderUpPicAdapter upPicAdaper;
    TextView tv_total_money;
    RelativeLayout rootView;
    RecyclerView recycler_view;
    RecyclerView rvEditComments;
    LinearLayout ll_content;
    EditText et_describe;
    Spinner spinner;

    UploadPic uploadPic;
    /**
     * Items of TYPE_PIC carry uploaded URLs and TYPE_RESID is the add button; the list never holds
     * more than six items, as upLoadPic and the delete branch enforce.
     */
    ArrayList<UpMediaBean> upList = new ArrayList<>();
    /**
     * Spinner entries: index 0 is the "please choose" placeholder, and the dictionary items
     * follow, so spinner positions map straight onto this list.
     */
    ArrayList<String> resons = new ArrayList<>();
    private ArrayList<CommodityItemBean> mList = new ArrayList<>();
    private String refundId = "";
    /**
     * Selected reason text; stays empty until the spinner reports a selection, and the placeholder
     * text is turned back into "" before submitting.
     */
    private String refundDes = "";
    public static final int WHAT_COMPRESS_FINISH = 1001;
    /**
     * Every asynchronous result passes through here on the main thread, so callbacks from worker
     * threads and network code never touch views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Sent by requestRefund's onError with a ready-made message text to show.
                case 101:
                    UtilBox.dismissDialog();
                    CommonUtils.showToastShort(CxczOrderComplainActivity.this, msg.obj.toString());
                    break;
                // Sent by requestRefund's onResponse with the raw reply body; only a success code
                // closes the screen.
                case 102:
                    String replyJson = msg.obj.toString();
                    NBaseResponseBeanImp responseBeanImp = new NBaseResponseBeanImp();
                    responseBeanImp.parseResultJson(replyJson);
                    if (responseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                        CommonUtils.showToastShort(CxczOrderComplainActivity.this,"已提交申请，请等待审核");
                        CxczOrderComplainActivity.this.setResult(RESULT_OK);
                        CxczOrderComplainActivity.this.finish();
                    } else {
                        CommonUtils.showToastShort(CxczOrderComplainActivity.this, responseBeanImp.message);
                    }
                    break;
                case RequestCommdityUtil.MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_SUCCESS://获取退款详情
                    UtilBox.dismissDialog();
                    String refundJson = msg.obj.toString();
                    OrderRefundItemBean refundBean = new OrderRefundItemBean();
                    refundBean.parseResultJson(refundJson);
                    if (refundBean.code == NBaseResponseBean.RESULT_CODE_OK) {
                        refreshViews(refundBean);

                        //获取投诉原因
                        RequestCommdityUtil.requestComplainReasons(CxczOrderComplainActivity.this,this);

                    } else {
                        CommonUtils.showToastShort(CxczOrderComplainActivity.this, refundBean.message);
                    }
                    break;
                // Both failures are accepted and deliberately ignored.
                case RequestCommdityUtil.MSG_WHAT_ORDER_REFUND_DETAIL_BY_ID_FAIL:
                case RequestCommdityUtil.MSG_WHAT_DIC_LIST_FAIL:
                    break;
                // The reason list comes with success; on any code other than 200 the spinner keeps
                // its previous entries.
                case RequestCommdityUtil.MSG_WHAT_DIC_LIST_SUCCESS:
                    String dictJson = msg.obj.toString();
                    NBaseResponseListBean<CxczDictionaryItemBean> dictListBean = new NBaseResponseListBean<>();
                    dictListBean.t = CxczDictionaryItemBean.class;
                    dictListBean.parseResultJson(dictJson);
                    if (dictListBean.code == NBaseResponseBean.RESULT_CODE_OK) {

                        // Rebuilt from scratch so a repeated reply does not stack duplicate
                        // reasons; the placeholder is put back at index 0 each time.
                        resons.clear();
                        resons.add("请选择投诉原因");
                        for (CxczDictionaryItemBean itemBean:dictListBean.mList){
                            resons.add(itemBean.item);
                        }

                        refreshReasonsView();
                    }
                    break;
                case WHAT_COMPRESS_FINISH:
                    String saveFilePath = msg.obj.toString();
                    FileUtils.makesureFileExist(saveFilePath);
                    // A compressed file smaller than 10 by this measure is treated as a failed
                    // compression, and no upload is attempted.
                    double oldCompressSize = FileUtils.getFileOrFilesSize(saveFilePath, 1, "jpg");
                    if (oldCompressSize < 10) {
                        UtilBox.dismissDialog();
                        CommonUtils.showToastShort(CxczOrderComplainActivity.this,"处理失败");
                    } else {
                        CxczOrderComplainActivity.this.upLoadPic(saveFilePath);
                    }
                    break;
            }
        }
    };
    /**
     * Handles the three buttons of the UploadPic popup. Camera and gallery each take the first
     * photo of the result into compression, and every path closes the popup.
     */
    private OnDialogClickListener onClickListener = new OnDialogClickListener() {
        @Override
        public void onDialogClick(View v) {
            switch (v.getId()) {
                case R.id.tv_pw_uploadPic_camera:
                    GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            // Only the first photo is used; the gallery branch asks for a single
                            // pick.
                            CxczOrderComplainActivity.this.compressImgAndUpload(resultList.get(0).getPhotoPath());
                            CxczOrderComplainActivity.this.uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            CxczOrderComplainActivity.this.uploadPic.dismiss();
                        }
                    });
                    break;
                case R.id.tv_pw_uploadPic_picture:
                    GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            CxczOrderComplainActivity.this.compressImgAndUpload(resultList.get(0).getPhotoPath());
                            CxczOrderComplainActivity.this.uploadPic.dismiss();
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            CxczOrderComplainActivity.this.uploadPic.dismiss();
                        }
                    });
                    break;
                case R.id.tv_pw_uploadPic_cancel:
                    CxczOrderComplainActivity.this.uploadPic.dismiss();
                    break;
            }
        }
    };

    /**
     * 刷新投诉原因
     */
    private void refreshReasonsView() {
        // Copies resons into an array for ArrayAdapter; the adapter and its listener are set again
        // on each refresh.
        String[] reasons = new String[resons.size()];
        for (int i = 0; i < resons.size(); i++) {
            reasons[i]=resons.get(i);
        }
        ArrayAdapter arr_adapter= new ArrayAdapter<String>(this,R.layout.cxcz_item_dict_select_item, reasons);  //添加适配器
        spinner.setDropDownVerticalOffset(CommonUtils.dip2px(this, 50));
        spinner.setAdapter(arr_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){   //添加监听

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arri, int arg2, long arg3) { //获取选择的数据的操作
                // The index is used on resons directly; this holds because the adapter was built
                // from the same list in the same order.
                refundDes = resons.get(arg2);
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Clears ll_content before adding rows so that a second refresh does not duplicate them. The
     * ID and creation time are always shown; the confirm time, refund reason and refusal reason
     * rows appear only when non-empty.
     */
    private void refreshViews(OrderRefundItemBean bean) {
        tv_total_money.setText("合计：" + bean.total+"元");
        adapter.updateAdapter(bean.getOrderProductList());

        ll_content.removeAllViews();
        ll_content.addView(addLayout("退款编号", bean.id));
        ll_content.addView(addLayout("申请时间", bean.createTime));
        if (!TextUtils.isEmpty(bean.confirmTime)) {
            ll_content.addView(addLayout("商家确认时间", bean.confirmTime));
        }
        if (!TextUtils.isEmpty(bean.refundReason)){
            ll_content.addView(addLayout("退款原因", bean.refundReason));
        }
        if (!TextUtils.isEmpty(bean.refuseReason)){
            ll_content.addView(addLayout("商家拒绝原因", bean.refuseReason));
        }
    }
    private View addLayout(String title, String subTitle){
        // Inflated without a parent; the caller attaches the row with ll_content.addView.
        View layout = LayoutInflater.from(this).inflate(R.layout.cxcz_item_order_detail_des_item, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_subtitle = (TextView) layout.findViewById(R.id.tv_subtitle);
        tv_title.setText(title);
        tv_subtitle.setText(subTitle);
        return layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // A missing extra becomes "", so the refundId request parameter is never null.
        refundId = getIntent().getStringExtra("refundId");
        if (TextUtils.isEmpty(refundId)){
            refundId = "";
        }

        mList.clear();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CxczCommodityOrderAdapter(this);
        recycler_view.setAdapter(adapter);

        // Must run before any upload, because upLoadPic and the delete branch expect upPicAdaper
        // and the placeholder to exist.
        initCommentPics();

        requestOrderDetail();
    }
    private UpMediaBean getDefaultBean(){
        UpMediaBean bean = new UpMediaBean();
        bean.type = UpMediaBean.TYPE_RESID;
        bean.resId = R.mipmap.ic_pic_add;
        return bean;
    }
    /**
     * Sets up a three-column picture grid that starts with only the add placeholder. Tapping the
     * placeholder opens the camera/gallery popup; tapping delete removes that item.
     */
    private void initCommentPics() {
        rvEditComments.setLayoutManager(new GridLayoutManager(this, 3));
        upPicAdaper = new OrderUpPicAdapter(this);
        upList.clear();
        upList.add(getDefaultBean());
        rvEditComments.setAdapter(upPicAdaper);
        upPicAdaper.updateAdapter(upList);
        upPicAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch(view.getId()){
                    case R.id.default_pic:
                        UtilBox.hintKeyboard(CxczOrderComplainActivity.this);
                        // A new popup is made on each tap and stored in the field, so the dialog
                        // callbacks dismiss the one currently shown.
                        uploadPic = new UploadPic(mContext, CxczOrderComplainActivity.this.onClickListener);
                        uploadPic.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                        break;
                    case R.id.delete_pic:
                        upList.remove(position);
                        // Puts the add slot back when it is gone, e.g. six pictures with no
                        // placeholder, delete one, and five pictures plus a placeholder remain.
                        if (upList.size() == 0 || upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                            upList.add(getDefaultBean());
                        }
                        upPicAdaper.updateAdapter(upList);
                        break;
                }
            }
        });
    }
    private void requestOrderDetail() {
        // The loading dialog is closed by the detail-success branch of the handler.
        UtilBox.showDialog(this, "请求数据...");
        RequestCommdityUtil.requestOrderRefundDetail(refundId,this, mHandler);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_finish:
                // The placeholder entry counts as no reason, so the server gets an empty
                // complainReason.
                if (TextUtils.isEmpty(refundDes) || "请选择投诉原因".equals(refundDes)){
                    refundDes = "";
                }
                String remark = et_describe.getText().toString().trim();
                requestRefund(refundDes, remark);
                break;
        }
    }

    /**
     * Joins the URLs of TYPE_PIC items with commas, in list order, so the newest picture comes
     * first; placeholders are skipped. The reply comes back to mHandler as message 101 or 102.
     */
    private void requestRefund(String refundDes, String remark) {
        String imgUrls = "";
        for (UpMediaBean bean:upList){
            if (bean.type == UpMediaBean.TYPE_PIC){
                imgUrls += bean.picUrl +",";
            }
        }
        // Drops the trailing comma, e.g. "a,b," becomes "a,b"; with no pictures imgUrls stays "".
        if (!TextUtils.isEmpty(imgUrls) && imgUrls.lastIndexOf(",")==imgUrls.length() - 1){
            imgUrls = imgUrls.substring(0,imgUrls.length() - 1);
        }
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("refundId", refundId);
        params.put("complainReason", refundDes);
        params.put("complainRemark", "" + remark);
        params.put("imgUrl", imgUrls);
        HttpUtils.post(MyUrl.getOrderComplain, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String backMsg) {
                // mHandler is null after onDestroy, so late replies are dropped instead of posted
                // to a dead screen.
                if (mHandler != null) {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 101;
                    msg.obj = "网络请求失败，请返回重试";
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onResponse(String backStr) {
                if (mHandler != null) {
                    android.os.Message msg = android.os.Message.obtain();
                    msg.what = 102;
                    msg.obj = backStr;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }
    /**
     * The progress dialog opened here stays up across compression and upload. It is closed on a
     * storage failure, on a too-small result, or in upLoadPic's callbacks.
     */
    private void compressImgAndUpload(final String photoPath) {
        UtilBox.showDialog(this, "正在处理...");
        final File photoFile = FileUtils.createNewPhotoFile(this);
        if (photoFile == null) {
            UtilBox.dismissDialog();
            CommonUtils.showToastShort(this,"存储卡不可用，处理失败");
        } else {
            final String compressSavePath = photoFile.getAbsolutePath();
            // Compression runs off the main thread; the result path returns to the handler as
            // WHAT_COMPRESS_FINISH.
            new Thread() {
                @Override
                public void run() {
                    ImageCompressUtils.compressImageWithSize(photoPath, 1000, true, compressSavePath, 100);
                    if (mHandler != null) {
                        android.os.Message msg = android.os.Message.obtain();
                        msg.what = WHAT_COMPRESS_FINISH;
                        msg.obj = compressSavePath;
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpUtils.cancelTag(this);
        // Removing queued messages and nulling the handler stops worker and network callbacks from
        // reaching views after destruction, since each one checks mHandler for null first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The cache folder is deleted on a background thread, so onDestroy does not wait on file
        // I/O.
        new Thread() {
            @Override
            public void run() {
                FileUtils.deleteFileOrPath(MyApplication.gFileFolder
                        + "/photocropper/");// 删除裁剪缓存文件
            }
        }.start();
    }
    /**
     * Sends the compressed file with the access token; the server's reply field joArrayOrStr is
     * taken as the picture URL.
     */
    private void upLoadPic(String filePath) {
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));

        OkHttpUtils.post()
                .addFile("file", "file1.png", new File(filePath))
                .url(MyUrl.uploadRefundPic)
                .params(params)
                .tag(CxczOrderComplainActivity.this) // 用于取消, 当界面销毁的时候同时请求也销毁
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.dismissDialog();
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String requestStr) {
                        UtilBox.dismissDialog();
                        NBaseResponseBeanImp responseBeanImp = new NBaseResponseBeanImp();
                        responseBeanImp.parseResultJson(requestStr);
                        if (responseBeanImp.code == NBaseResponseBean.RESULT_CODE_OK) {
                            String picUrl_zm = responseBeanImp.joArrayOrStr;
                            UpMediaBean bean = new UpMediaBean();
                            bean.type = UpMediaBean.TYPE_PIC;
                            bean.picUrl = picUrl_zm;
                            // New pictures go to the front, which keeps the placeholder last. With
                            // four pictures plus the placeholder, a fifth makes six items and no
                            // change is needed. With five plus the placeholder, the list reaches
                            // seven and the placeholder is dropped.
                            upList.add(0,bean);
                            if (upList.size() < 6) {//当小于6张时
                                if (upList.get(upList.size() - 1).type != UpMediaBean.TYPE_RESID) {
                                    upList.add(getDefaultBean());
                                }
                            }
                            if (upList.size() > 6) {//多余一张
                                upList.remove(upList.size() - 1);
                            }
                            if (upPicAdaper != null) upPicAdaper.updateAdapter(upList);
                        } else {
                            CommonUtils.showToastShort(CxczOrderComplainActivity.this, responseBeanImp.message);
                        }
                    }
                });
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_order_complain;
    }

    @Override
    public String setTitleText() {
        return "我要投诉";
    }
}
