package com.zenbelix.app.pregnantinfant.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails of picked videos: the first frame of a video, written to a JPEG file whose path is
 * then uploaded.
 */
public class VideoFileUtils {

    /**
     * The frame at the start of the video at filePath, or null when it cannot be read.
     */
    public static Bitmap getVideoThumb(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes bitmap as name.jpg into the app's cache folder and returns its path, or null when
     * there is no bitmap or the file cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        return write(bitmap, new File(context.getCacheDir(), name + ".jpg"));
    }

    /**
     * Writes bitmap as name.jpg into the external storage folder and returns its path, or null
     * when there is no bitmap or the file cannot be written.
     */
    public static String bitmap2File(Bitmap bitmap, String name) {
        return write(bitmap, new File(Environment.getExternalStorageDirectory(), name + ".jpg"));
    }

    private static String write(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
