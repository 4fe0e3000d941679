/*
 * A privacy-management screen that keeps the app's location, file and camera permission state in
 * step with selectable icons and with flags stored through UserPrivateProtocalUtils. It also
 * offers account cancellation, a protocol viewer and a contact notice. onStart reads the system
 * grants each time the screen becomes visible, writes the flags, then sets each icon's selected
 * state from those flags. onClick either opens the system app-details page for an icon that is
 * already selected or requests the missing permission, and the results come back through
 * onRequestPermissionsResult, which updates the same flags and icons. ButterKnife.bind in onCreate
 * fills the view fields, so they exist only after that call.
 */
package com.zalnebex.cxcz.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.event.EventUserPrivateLocationAgreed;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.dialog.ConfirmOneButtonDialog;
import com.zalnebex.cxcz.dialog.UserPrivateProtocalOnlyShowDialog;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.request.utils.RequestLoginRegistUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import org.greenrobot.eventbus.EventBus;

public class CxczPrivateProtocalManageActivity extends BaseActivity {

    /**
     * Assigned through the binding class and set back to null by its unbind. For the camera, file
     * and location icons, the selected state shows whether the matching permission is granted.
     */
    ImageView iv_camera;
    ImageView iv_file;
    ImageView iv_location;
    ImageView iv_phone;
    LinearLayout ll_private_delete_user;

    @Override
    public String setTitleText() {
        return "隐私管理";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the visibility change below, because ll_private_delete_user is null
        // until the binding assigns it.
        ButterKnife.bind(this);
        // The cancellation row is visible only when this login check passes; the check runs once
        // here and is not repeated later.
        if (UtilBox.isLoginWithOutUnopenLogin()){
            ll_private_delete_user.setVisibility(View.VISIBLE);
        }else{
            ll_private_delete_user.setVisibility(View.GONE);
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_private_protocal_manage;
    }

    /**
     * One click handler is shared by every bound row and icon: the binding class forwards each
     * debounced click here, and the view id picks the action.
     */
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.ll_private_protocal:
                UserPrivateProtocalOnlyShowDialog showDialog = new UserPrivateProtocalOnlyShowDialog(CxczPrivateProtocalManageActivity.this);
                showDialog.show();
                break;
            case R.id.ll_private_delete_user:
                // Cancellation runs only after the user confirms in the two-button dialog; the
                // cancel callback does nothing.
                showConfirmDialog("我点错了","确定","您是要注销账户吗？", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        cancelUserRequest();
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
            case R.id.ll_private_contact:
                ConfirmOneButtonDialog confirmAuthedDialog = new ConfirmOneButtonDialog(CxczPrivateProtocalManageActivity.this);
                confirmAuthedDialog.setSureTxt("我知道了");
                confirmAuthedDialog.setContent("提示",
                        "如遇到隐私保护相关问题联络：\nprivacy@mail.example", new ConfirmOneButtonDialog.OnClickListener() {
                            @Override
                            public void onConfirm(View view) {

                            }
                        });
                confirmAuthedDialog.show();
                break;
            case R.id.ll_private_clear:
                showConfirmDialog("我点错了","确定","您是要清除所有历史行为吗？", new ConfirmDialog.OnClickListener() {
                    @Override
                    public void onConfirm(View view) {
                        CommonUtils.showToastShort(CxczPrivateProtocalManageActivity.this,"清除成功");
                    }

                    @Override
                    public void onCancel(View view) {

                    }
                });
                break;
            // A selected icon means the permission is already granted, so tapping it opens the
            // system settings page where the grant can be changed; an unselected icon asks for the
            // grant instead.
            case R.id.iv_location:
                if (iv_location.isSelected()){
                    startAppDetailSettingIntent();
                }else {
                    getPermissionLocation();
                }
                break;
            case R.id.iv_phone:
                if (iv_phone.isSelected()){
                    startAppDetailSettingIntent();
                }
                break;
            case R.id.iv_file:
                if (iv_file.isSelected()){
                    startAppDetailSettingIntent();
                }else {
                    getPermissionFile();
                }
                break;
            case R.id.iv_camera:
                if (iv_camera.isSelected()){
                    startAppDetailSettingIntent();
                }else {
                    getPermissionCamera();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Builds a two-button ConfirmDialog with a fixed title, the given button labels and the given
     * message, then shows it at once; the listener receives both button callbacks.
     */
    private void showConfirmDialog(String cancleStr,String sureStr,String remindStr,ConfirmDialog.OnClickListener onClickListener){
        ConfirmDialog confirmDialog = new ConfirmDialog(CxczPrivateProtocalManageActivity.this);
        confirmDialog.setCancelSureTxt(cancleStr,sureStr);
        confirmDialog.setContent("提示",remindStr,onClickListener);
        confirmDialog.show();
    }

    /**
     * 网络请求取消账户
     */
    private void cancelUserRequest() {
        // The response JSON is parsed into NBaseResponseBeanImp, and only RESULT_CODE_OK counts as
        // success.
        RequestLoginRegistUtils.cancelUser(this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(CxczPrivateProtocalManageActivity.this, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String resultJson) {
                NBaseResponseBeanImp result = new NBaseResponseBeanImp();
                result.parseResultJson(resultJson);
                // Any other code shows the server's message text and leaves the screen open.
                if (result.code == NBaseResponseBean.RESULT_CODE_OK) {
                    //成功就关闭页面
                    CommonUtils.showToastShort(CxczPrivateProtocalManageActivity.this, "注销成功");
                    // RESULT_OK tells a caller that started this screen for a result that
                    // cancellation succeeded.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    CommonUtils.showToastShort(CxczPrivateProtocalManageActivity.this, result.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks HttpUtils to cancel requests tagged with this activity once the screen is gone.
        HttpUtils.cancelTag(this);
    }

    // 定位的权限
    public void getPermissionLocation() {
        // Location counts as granted only when both coarse and fine are granted. If either is
        // missing, both are requested together under code 1 in this order, and
        // onRequestPermissionsResult relies on that order to tell location apart from file.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //已经有定位权限
            UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
            // The null check means no icon is touched if the view is not bound.
            if (iv_location!=null) {
                iv_location.setSelected(true);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    /**
     * 请求相机权限
     */
    public void getPermissionCamera() {
        // Camera is requested alone under code 1, so its result arrives as a one-element array.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            // 已经有相机权限
            UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
            if (iv_camera!=null) {
                iv_camera.setSelected(true);
            }
        }
    }

    /**
     * 请求读写文件权限
     */
    public void getPermissionFile() {
        // Write and read storage are requested as a pair under code 1, in this order, because the
        // result handler matches permissions[0] and permissions[1] by position.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //已经有读写权限
            UserPrivateProtocalUtils.setAgreedFileAuthed(true);
            if (iv_file!=null) {
                iv_file.setSelected(true);
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 权限请求结果处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // All three requests above use code 1, so the handler tells them apart by array length and
        // permission names. Length 1 means camera, and length 2 means file or location depending
        // on the names. For example, a location request with both permissions granted gives
        // grantResults {GRANTED, GRANTED} and permissions {ACCESS_COARSE_LOCATION,
        // ACCESS_FINE_LOCATION}, which reaches the location branch.
        if (requestCode==1){
            if (grantResults != null && grantResults.length == 1) {
                // 允许使用相机
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.CAMERA)) {
                    UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                    if (iv_camera!=null) {
                        iv_camera.setSelected(true);
                    }
                }
            } else if (grantResults != null && grantResults.length == 2) {
                // 允许文件读写或定位
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions[1].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                        if (iv_file!=null) {
                            iv_file.setSelected(true);
                        }
                    }else if (permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION) && permissions[1].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                        // A location grant is also posted as EventUserPrivateLocationAgreed on the
                        // default EventBus, so any subscriber to that event is told.
                        EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
                        if (iv_location!=null) {
                            iv_location.setSelected(true);
                        }
                    }
                }
            }
            // Handled codes return early, so the base class never sees them.
            return;
        }else if (requestCode==2){
            // Code 2 expects five results in a fixed order: two location, two file, then camera.
            // Any other length is ignored. Flags are only set to true on this path, never cleared.
            if (grantResults != null && grantResults.length == 5) {
                // 允许使用位置
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedLocationAuthed(true);
                }
                // 允许文件读写
                if (grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                }
                // 允许相机
                if (grantResults[4] == PackageManager.PERMISSION_GRANTED ) {
                    UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                }
                // Icons are read back from the stored flags rather than from this result, so a
                // flag that was already true stays shown even if this request was denied.
                if (iv_location!=null) {
                    iv_location.setSelected(UserPrivateProtocalUtils.isAgreedLocationAuthed());
                }
                if (iv_file!=null) {
                    iv_file.setSelected(UserPrivateProtocalUtils.isAgreedFileAuthed());
                }
                if (iv_camera!=null) {
                    iv_camera.setSelected(UserPrivateProtocalUtils.isAgreedCameraAuthed());
                }
            }
            return;
        }
        // Codes other than 1 and 2 go to the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the system app-details settings page for this package. FLAG_ACTIVITY_NEW_TASK is added
     * to the intent before it starts.
     */
    private void startAppDetailSettingIntent() {
        Intent intent= new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The URI has the form package:<this package name>, which picks the app whose details are
        // shown.
        intent.setData(Uri.fromParts("package", getPackageName(),null));
        startActivity(intent);
    }

    /**
     * Runs on every return to the screen, including a return from the settings page opened above,
     * so changes made there are shown. Each flag is set to the current system state, true or
     * false, and the icons follow the flags.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            UserPrivateProtocalUtils.setAgreedLocationAuthed(true);

            // The event is posted on every start while location is granted, not only when the
            // grant changes.
            EventBus.getDefault().post(new EventUserPrivateLocationAgreed());
        } else {
            UserPrivateProtocalUtils.setAgreedLocationAuthed(false);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            UserPrivateProtocalUtils.setAgreedFileAuthed(true);
        } else {
            UserPrivateProtocalUtils.setAgreedFileAuthed(false);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            UserPrivateProtocalUtils.setAgreedCameraAuthed(false);
        } else {
            // 已经有相机权限
            UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
        }

        if (iv_location!=null) {
            iv_location.setSelected(UserPrivateProtocalUtils.isAgreedLocationAuthed());
        }
        if (iv_file!=null) {
            iv_file.setSelected(UserPrivateProtocalUtils.isAgreedFileAuthed());
        }
        if (iv_camera!=null) {
            iv_camera.setSelected(UserPrivateProtocalUtils.isAgreedCameraAuthed());
        }
    }
}
