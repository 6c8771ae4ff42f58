/*
 * Turns a camera or gallery result into a file Uri under the app's cache and reports it to one
 * listener. takePicture and selectPicture start the system screens with their request codes. The
 * page forwards its results here, where the image is taken from the returned Intent, written or
 * copied to a new file, and passed to onPhotoResult, or to onPhotoCancel when that fails.
 */
package com.zenbelix.app.pregnantinfant.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照 / 相册选图。选中的图片存为本地文件，通过 OnPhotoResultListener.onPhotoResult 回传其 file 地址
 * （uri.getPath() 即文件路径）。调用页面须在自己的 onActivityResult 中调用本类的 onActivityResult。
 */
public class PhotoUtils {

    private static final String TAG = "PhotoUtils";

    /** 拍照 */
    public static final int INTENT_TAKE = 2001;
    /** 相册 */
    public static final int INTENT_SELECT = 2002;

    private OnPhotoResultListener onPhotoResultListener;

    public PhotoUtils(OnPhotoResultListener onPhotoResultListener) {
        this.onPhotoResultListener = onPhotoResultListener;
    }

    /**
     * 拍照
     */
    public void takePicture(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        activity.startActivityForResult(intent, INTENT_TAKE);
    }

    /**
     * 从相册选择
     */
    public void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, INTENT_SELECT);
    }

    /**
     * 处理拍照、选图的返回；其他请求码不处理
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != INTENT_TAKE && requestCode != INTENT_SELECT) {
            return;
        }
        // A cancelled pick and a result without an Intent are both reported as a cancel.
        if (resultCode != Activity.RESULT_OK || data == null) {
            onPhotoResultListener.onPhotoCancel();
            return;
        }
        Uri uri = null;
        if (requestCode == INTENT_TAKE) {
            // Without an output Uri, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap in the
            // "data" extra; a camera app that returns a Uri instead is handled like a gallery
            // pick.
            Bundle extras = data.getExtras();
            Object bitmap = extras == null ? null : extras.get("data");
            if (bitmap instanceof Bitmap) {
                uri = saveBitmap(activity, (Bitmap) bitmap);
            } else if (data.getData() != null) {
                uri = toFileUri(activity, data.getData());
            }
        } else if (data.getData() != null) {
            uri = toFileUri(activity, data.getData());
        }
        // A failed save or copy also ends in onPhotoCancel, so each handled result gets exactly
        // one of the two callbacks.
        if (uri == null) {
            onPhotoResultListener.onPhotoCancel();
        } else {
            onPhotoResultListener.onPhotoResult(uri);
        }
    }

    private static File newImageFile(Activity activity) {
        // The external cache is null when shared storage is unavailable, so the internal cache
        // serves as the fallback.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    private static Uri saveBitmap(Activity activity, Bitmap bitmap) {
        File file = newImageFile(activity);
        try (OutputStream out = new FileOutputStream(file)) {
            // The image is saved as JPEG at quality 90; try-with-resources closes the stream even
            // when compress or the write fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap", e);
            return null;
        }
    }

    /**
     * file 地址原样返回；content 地址复制为本地文件后返回其 file 地址
     */
    private static Uri toFileUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri;
        }
        File file = newImageFile(activity);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream; both streams
            // close on exit, also on failure.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Uri.fromFile(file);
        } catch (Exception e) {
            Log.e(TAG, "copy " + uri, e);
            return null;
        }
    }

    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }
}
