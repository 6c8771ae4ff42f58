/*
 * Checks the camera and storage permissions needed for photos and requests only the missing ones
 * under REQUEST_CODE_PHOTO. The answer goes to the Activity's onRequestPermissionsResult, not to
 * this class.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照、相册所需权限的检查与申请
 */
public class PermissionUtils {

    public static final int REQUEST_CODE_PHOTO = 1000;

    private static final String[] PHOTO_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 相机与存储权限都已授予时返回 true；否则申请缺少的权限并返回 false，授权后再次点击即可。
     */
    public static boolean alertPowerWaringInfo(Activity activity) {
        List<String> missing = new ArrayList<>();
        // Each permission is checked on its own, so a user who allowed the camera but not storage
        // is asked only for storage.
        for (String permission : PHOTO_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // The request only opens the system prompt and does not wait for the answer.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PHOTO);
        return false;
    }
}
