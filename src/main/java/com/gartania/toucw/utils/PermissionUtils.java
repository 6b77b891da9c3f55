/*
 * Checks and requests the camera permission. Request results come back to the activity tagged with
 * TAKE_PHOTO_REQUEST_CODE.
 */
package com.gartania.toucw.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限请求
 */
public class PermissionUtils {

  /**
   * The activity's permission result callback can compare its request code against this value.
   */
  public static final int TAKE_PHOTO_REQUEST_CODE = 1;

  /**
   * 检测相机的拍照权限是否未被授权
   * @param context
   */
  public static boolean checkCameraPermission(Context context) {
    int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
/**
 * 没有拍照的权限时返回true
 */
    return permission != PackageManager.PERMISSION_GRANTED;
  }

  /**
   * 请求拍照权限
   * @param context
   */
  public static void requestCameraPermission(Context context) {
    // The context is cast to Activity, so an application or service context throws
    // ClassCastException.
    ActivityCompat.requestPermissions((Activity) context,
        new String[]{Manifest.permission.CAMERA},
        TAKE_PHOTO_REQUEST_CODE);
  }
}
