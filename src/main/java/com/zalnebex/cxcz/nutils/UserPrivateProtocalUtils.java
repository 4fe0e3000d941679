/*
 * Reads and writes consent flags through SharedPreferenceUtil, one boolean per string key. The
 * flags cover the privacy window, whether the home privacy window shows, and location, phone,
 * camera and file access. getPermissionAll overwrites the location, file and camera flags with the
 * app's granted runtime permissions, so after it runs they follow the system state rather than the
 * user's last choice. The phone flag changes only through its setter.
 */
package com.zalnebex.cxcz.nutils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

public class UserPrivateProtocalUtils {

    /**
     * Reflects only the privacy window flag; the permission flags play no part.
     */
    public static boolean isAgreedAnyAuthed(){
        return isAgreedPrivateWindow();
    }

    public static boolean isAgreedPrivateWindow(){
        return SharedPreferenceUtil.getBooleanData("agreePrivateWindow");
    }

    public static void setAgreedPrivateWindow(boolean isAgreed){
        SharedPreferenceUtil.SaveData("agreePrivateWindow", isAgreed);
    }

    public static boolean isShowHomePrivateWindow(){
        /** 默认展示 */
        return SharedPreferenceUtil.getBooleanData("showHomePrivateWindow", true);
    }

    public static void setShowHomePrivateWindow(boolean isShow){
        SharedPreferenceUtil.SaveData("showHomePrivateWindow", isShow);
    }

    public static boolean isAgreedLocationAuthed(){
        return SharedPreferenceUtil.getBooleanData("agreeLocationAuth");
    }

    public static void setAgreedLocationAuthed(boolean isAgreed){
        SharedPreferenceUtil.SaveData("agreeLocationAuth", isAgreed);
    }

    public static boolean isAgreedPhoneAuthed(){
        return  SharedPreferenceUtil.getBooleanData("agreePhoneAuth");
    }

    public static void setAgreedPhoneAuthed(boolean isAgreed){
        SharedPreferenceUtil.SaveData("agreePhoneAuth", isAgreed);
    }

    /**
     * The camera flag is kept under the "agreePhotoVideoAuth" key.
     */
    public static boolean isAgreedCameraAuthed(){
        return SharedPreferenceUtil.getBooleanData("agreePhotoVideoAuth");
    }

    public static void setAgreedCameraAuthed(boolean isAgreed){
        SharedPreferenceUtil.SaveData("agreePhotoVideoAuth", isAgreed);
    }

    public static boolean isAgreedFileAuthed(){
        return SharedPreferenceUtil.getBooleanData("agreeFileAuth");
    }

    public static void setAgreedFileAuthed(boolean isAgreed){
        SharedPreferenceUtil.SaveData("agreeFileAuth", isAgreed);
    }

    public  static void getPermissionAll(Context mContect) {
        int permissionStateCoarse = ContextCompat.checkSelfPermission(mContect,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionStateFine = ContextCompat.checkSelfPermission(mContect,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Both coarse and fine location must be granted for true; if either is missing, false is
        // stored.
        if (permissionStateCoarse == PackageManager.PERMISSION_GRANTED
                && permissionStateFine == PackageManager.PERMISSION_GRANTED) {
            setAgreedLocationAuthed(true);
        } else {
            setAgreedLocationAuthed(false);
        }

        int permissionStateWrite = ContextCompat.checkSelfPermission(mContect,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionStateRead = ContextCompat.checkSelfPermission(mContect,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Needs both write and read storage access granted.
        if (permissionStateWrite == PackageManager.PERMISSION_GRANTED
                && permissionStateRead == PackageManager.PERMISSION_GRANTED) {
            setAgreedFileAuthed(true);
        } else {
            setAgreedFileAuthed(false);
        }

        int permissionStateCamera = ContextCompat.checkSelfPermission(mContect,
                Manifest.permission.CAMERA);
        if (permissionStateCamera == PackageManager.PERMISSION_GRANTED) {
            setAgreedCameraAuthed(true);
        } else {
            setAgreedCameraAuthed(false);
        }
    }
}
